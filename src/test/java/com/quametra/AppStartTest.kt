/*
 * Launches the app as from the launcher over a media store holding two WAV files, then checks the
 * home screen. Songs come first, titled without their extension and sorted by title. The test also
 * checks the Songs and Videos tabs and the toolbar title of the songs page.
 */
package com.quametra

import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quametra.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun launcherIntentOpensHomeScreenWithTheSongs() {
        // The files are created in reverse order, so the sorted titles show that the list orders
        // by title, not by creation order.
        TestHost.wav(folder.newFile("b song.wav"))
        TestHost.wav(folder.newFile("a song.wav"))
        TestHost.mediaStore(folder.root)

        val activity = TestHost.launch().get() as HomeActivity
        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        val pager = activity.requireViewById<ViewPager2>(R.id.vp_files)
        TestHost.idleUntil { TestHost.titles(pager).size == 2 }

        assertEquals(listOf("a song", "b song"), TestHost.titles(pager))
        assertEquals("Audio tracks", toolbar.title)
        val tabs = activity.requireViewById<TabLayout>(R.id.tabLayout)
        assertEquals("Songs", tabs.getTabAt(0)!!.text)
        assertEquals("Videos", tabs.getTabAt(1)!!.text)
        assertTrue(activity.supportActionBar!!.isShowing)
    }
}
