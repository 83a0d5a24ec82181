/*
 * Serves both the tests and StartApp. wav writes playable media, and mediaStore routes the app's
 * MediaStore queries to a provider over a folder. launch opens the app's launcher activity, and
 * idleUntil pumps the main looper until a condition holds. The usual order is wav files first,
 * then mediaStore, then launch, then idleUntil before reading the home rows with page or titles.
 */
package com.quametra

import android.Manifest
import android.content.Intent
import android.content.pm.ProviderInfo
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quametra.ui.list.musicList.TrackViewModel
import host.MediaStoreProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream

/** The host's part in tests: media files, the media store stand-in, the launcher and the main looper. */
object TestHost {
    /**
     * The cast fails unless the test's application is the app's AppApplication.
     */
    val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication

    /** Writes a mono 8 kHz 16-bit WAV file of [millis] of a tone. */
    fun wav(file: File, millis: Int = 1000): File {
        // At 8000 samples a second there are 8 per millisecond: the default 1000 ms gives 8000
        // samples, or 16000 data bytes.
        val samples = 8 * millis
        // DataOutputStream writes big-endian and WAV is little-endian, so every number is
        // byte-reversed first.
        DataOutputStream(FileOutputStream(file)).use { out ->
            fun int(v: Int) = out.writeInt(Integer.reverseBytes(v))
            fun short(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
            // The RIFF size counts what follows it: 36 header bytes plus the data, 16036 for the
            // default length.
            out.writeBytes("RIFF"); int(36 + samples * 2); out.writeBytes("WAVEfmt ")
            // The fmt chunk is 16 bytes long: PCM, one channel, 8000 Hz, 16000 bytes a second, 2
            // bytes a frame, 16 bits a sample.
            int(16); short(1); short(1); int(8000); int(16000); short(2); short(16)
            out.writeBytes("data"); int(samples * 2)
            // The sign flips every 8 samples, a period of 16 samples, which gives a 500 Hz square
            // wave at amplitude 8000.
            for (i in 0 until samples) short(if (i / 8 % 2 == 0) 8000 else -8000)
        }
        return file
    }

    /** Registers the media store stand-in over [folder]; [readable] grants the permission to read it. */
    fun mediaStore(folder: File, readable: Boolean = true) {
        val provider = MediaStoreProvider(folder)
        // attachInfo sets the provider's authority and runs its onCreate before it is registered.
        provider.attachInfo(app, ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        // Robolectric's content resolver now sends every MediaStore.AUTHORITY request to this
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)
        // Passing false leaves READ_EXTERNAL_STORAGE ungranted, for runs without read access.
        if (readable) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Starts the activity that the manifest's launcher intent names, as a tap on the app's icon does. */
    fun launch(): ActivityController<*> {
        // Throws if the manifest names no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        return Robolectric.buildActivity(activity, intent).setup()
    }

    /**
     * Runs the main looper until [done] holds, while the app's background work goes on. The clock
     * stands, so a player never plays past where it starts.
     */
    fun idleUntil(timeoutMillis: Long = 5000, done: () -> Boolean) {
        // The deadline uses the wall clock because the looper's clock stands still and would never
        // reach it.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Runs every main-looper task that is due, including ones that background threads
            // posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Throws IllegalStateException "timed out" once the deadline passes with done still
            // false.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Sleeping gives background threads time to finish their work and post it to the main
            // looper.
            Thread.sleep(10)
        }
    }

    /** The list of the pager's page on show. */
    fun page(pager: ViewPager2): RecyclerView? {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child; a page not yet
        // laid out is not found, and page then gives null.
        val page = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem) ?: return null
        // Each page is taken to hold its list as its first child.
        return (page as ViewGroup).getChildAt(0) as RecyclerView
    }

    /** The titles of the rows of the pager's page on show. */
    fun titles(pager: ViewPager2): List<String> {
        val list = page(pager) ?: return emptyList()
        // Throws if a row has no tv_name view.
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /** The view model of the home screen's song and video pages. */
    fun tracks(home: FragmentActivity): TrackViewModel =
        ViewModelProvider(home.supportFragmentManager.findFragmentById(R.id.fl_container)!!)[TrackViewModel::class.java]
}
