/*
 * Launches the app over the folder named by -Dmedia and gives the home list up to three seconds to
 * show rows. It then prints the toolbar title, the tabs with the selected one, and each row's
 * visible texts. Finally it draws the window's decor view into a bitmap and writes it out as a
 * PNG.
 */
package com.quametra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * README's start command: the app in Robolectric, its host, started as a tap on its icon starts it,
 * over a media store of the files in -Dmedia=FOLDER. It prints what the home screen shows and saves
 * a picture of it to -Dpng=FILE (target/home.png by default). Not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // With no -Dmedia property, the run stops at once with this message.
        TestHost.mediaStore(File(System.getProperty("media") ?: error("name a media folder: -Dmedia=FOLDER")))
        val activity = TestHost.launch().get() as AppCompatActivity
        val pager = activity.requireViewById<ViewPager2>(R.id.vp_files)
        // The timeout is caught, so an empty or unreadable folder is still printed and pictured,
        // with no rows.
        runCatching { TestHost.idleUntil(3000) { TestHost.titles(pager).isNotEmpty() } }

        println("Toolbar: " + activity.requireViewById<Toolbar>(R.id.toolbar).title)
        val tabs = activity.requireViewById<TabLayout>(R.id.tabLayout)
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text.toString() } +
            " (on show: " + tabs.getTabAt(tabs.selectedTabPosition)!!.text + ")")
        val list = TestHost.page(pager)!!
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // Prints only those of the row's name, count and time views that are visible and not
            // empty, joined with " · ".
            println("Row: " + listOf(R.id.tv_name, R.id.tv_count, R.id.tv_time)
                .mapNotNull { row.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() }
                .joinToString(" · ") { it.text })
        }
        if (list.childCount == 0) println("Rows: none (" + activity.getString(R.string.no_data) + ")")

        val root = activity.window.decorView
        // The bitmap has the decor view's laid-out size; NATIVE graphics mode makes the draw below
        // produce real pixels.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // A relative path resolves against the working directory, and its folder must already
        // exist, or FileOutputStream throws.
        val png = File(System.getProperty("png") ?: "target/home.png")
        // PNG is lossless, so the quality argument of 100 is ignored.
        FileOutputStream(png).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to " + png.absolutePath)
    }
}
