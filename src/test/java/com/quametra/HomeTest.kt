/*
 * Drives the home screen over a temporary media store. It covers the video tab and its durations,
 * artwork and placeholders in song rows, and artwork that arrives late for a recycled row. It also
 * covers the progress and no-data views, an unreadable store, taps that open a player, an opening
 * screen from notification data, and the rate and share menu. TestHost.idleUntil waits out each
 * asynchronous load before the views are read.
 */
package com.quametra

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.collection.LruCache
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui.ViewBindings
import bean.SongBean
import com.quametra.ui.home.HomeActivity
import com.quametra.ui.home.HomeViewModel
import com.quametra.ui.list.musicList.TracksFragment
import com.quametra.ui.player.musicPlayer.MusicPlayerActivity
import com.quametra.ui.player.videoPlayer.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.util.Collections
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun home(): HomeActivity = TestHost.launch().get() as HomeActivity

    private fun pager(activity: HomeActivity) = activity.requireViewById<ViewPager2>(R.id.vp_files)

    /**
     * Writes one WAV file per name into the store folder, and the list shows each file under its
     * name.
     */
    private fun songs(vararg names: String) = names.map { TestHost.wav(folder.newFile("$it.wav")) }

    /**
     * Makes a solid 48x48 bitmap, so its centre pixel tells which artwork a view shows.
     */
    private fun art(color: Int) = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun videoTabListsVideosWithTheirDurationsAndRetitlesTheToolbar() {
        val readable = folder.newFile("clip.mp4")
        val broken = folder.newFile("broken.mp4")
        // The song gives the first page a row to wait on before switching tabs.
        songs("song")
        ShadowMediaMetadataRetriever.addMetadata(readable.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "61000")
        // Metadata reads of broken.mp4 throw, so its row must hide the time, while clip.mp4
        // reports 61000 ms, shown as 1:01.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(TestHost.app, Uri.parse(broken.path)), IllegalArgumentException())
        TestHost.mediaStore(folder.root)
        val activity = home()
        val pager = pager(activity)
        TestHost.idleUntil { TestHost.titles(pager) == listOf("song") }

        pager.currentItem = 1
        TestHost.idleUntil { TestHost.titles(pager) == listOf("broken", "clip") }
        assertEquals("Video tracks", activity.requireViewById<Toolbar>(R.id.toolbar).title)
        // The tab's position is kept in the activity's view model.
        assertEquals(1, ViewModelProvider(activity)[HomeViewModel::class.java].position)
        val list = TestHost.page(pager)!!
        assertEquals(View.GONE, list.getChildAt(0).requireViewById<TextView>(R.id.tv_time).visibility)
        val duration = list.getChildAt(1).requireViewById<TextView>(R.id.tv_time)
        assertEquals(View.VISIBLE, duration.visibility)
        assertEquals("1:01", duration.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun songRowsShowThePlaceholderOrTheTrackArtworkAndHideACountOfNothing() {
        val (withArt, _) = songs("a", "b")
        TestHost.mediaStore(folder.root)
        val activity = home()
        val pager = pager(activity)
        TestHost.idleUntil { TestHost.titles(pager).size == 2 }
        // The cache is keyed by file path, and only the first song gets artwork; rebinding both
        // adapters makes the rows read it.
        TestHost.tracks(activity).cache.put(withArt.path, art(Color.RED))
        pager.adapter!!.notifyDataSetChanged()
        TestHost.page(pager)!!.adapter!!.notifyDataSetChanged()

        // Returns 0 while the view holds no bitmap, so the wait goes on instead of failing.
        fun centre(row: Int): Int {
            val drawable = TestHost.page(pager)!!.getChildAt(row).requireViewById<ImageView>(R.id.iv_image).drawable
            val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return 0
            return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        }
        // NATIVE graphics mode makes bitmaps hold real pixels, and row 1 must show the
        // placeholder's own colour.
        TestHost.idleUntil { centre(0) == Color.RED && centre(1) == Color.rgb(0x78, 0x90, 0x9C) }
        val count = TestHost.page(pager)!!.getChildAt(0).requireViewById<TextView>(R.id.tv_count)
        // The song row hides its count view.
        assertEquals(View.GONE, count.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRowRecycledWhileItsArtworkIsReadShowsOnlyTheNewTracksArtwork() {
        val reading = CountDownLatch(1)
        // The earlier track's artwork is read slowly: it comes only after the row shows the next one.
        val cache = object : LruCache<String, Bitmap>(4) {
            // LruCache.create runs on a miss, and for the old key it blocks until the latch opens,
            // which the test does only after the new artwork shows. loadArtwork must therefore
            // read the cache off the main thread, or this wait would never end.
            override fun create(key: String): Bitmap? = if (key == "old") art(Color.RED).also { reading.await() } else null
        }
        cache.put("new", art(Color.BLUE))
        val view = ImageView(TestHost.app).apply { layoutParams = ViewGroup.LayoutParams(48, 48) }
        fun centre() = ((view.drawable as? BitmapDrawable)?.bitmap)?.let { it.getPixel(24, 24) }
        fun song(path: String) = SongBean(1, path, path, 0, 0, path, "audio/x-wav", null)

        ViewBindings.loadArtwork(view, song("old"), null, null, false, cache)
        // The same view is bound to the next track while the first read is still blocked, as a
        // recycled row would be.
        ViewBindings.loadArtwork(view, song("new"), null, null, false, cache)
        TestHost.idleUntil { centre() == Color.BLUE }
        reading.countDown()
        // Gives the released read time to finish and post its red bitmap. The view must keep the
        // blue one, so a late result for an earlier track is dropped.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(Color.BLUE, centre())
    }

    @Test
    fun loaderShowsProgressWhileLoadingAndNoDataForAnEmptyStore() {
        TestHost.mediaStore(folder.root)
        val activity = home()
        val pager = pager(activity)
        // With an empty store, waits for the first load to end before the views are read.
        TestHost.idleUntil { TestHost.page(pager) != null && !TestHost.tracks(activity).loading.get() }
        val page = TestHost.page(pager)!!.parent as View
        val noData = page.requireViewById<TextView>(R.id.include_no_data)
        val progress = page.requireViewById<View>(R.id.include_progress_loader)
        assertEquals(View.VISIBLE, noData.visibility)
        assertEquals("No data", noData.text.toString())
        assertEquals(View.GONE, progress.visibility)

        // Raising the loading flag swaps the no-data text for the progress view.
        TestHost.tracks(activity).loading.set(true)
        TestHost.idleUntil { progress.visibility == View.VISIBLE }
        assertEquals(View.GONE, noData.visibility)
    }

    @Test
    fun withoutReadPermissionTheSongsAndVideosStayEmpty() {
        songs("a")
        folder.newFile("clip.mp4")
        // The store refuses reads, so both pages must stay empty even though files are present.
        TestHost.mediaStore(folder.root, readable = false)
        val activity = home()
        TestHost.idleUntil { TestHost.page(pager(activity)) != null && !TestHost.tracks(activity).loading.get() }
        assertEquals(emptyList<String>(), TestHost.titles(pager(activity)))
        assertEquals(0, TestHost.tracks(activity).adapter.size)

        // The video loader sets loading on its own thread: its last change must clear it.
        val loading = TestHost.tracks(activity).loading
        // The list is synchronized because the callback runs on the video loader's thread while
        // the test thread reads the list.
        val changes = Collections.synchronizedList(ArrayList<Boolean>())
        loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) { changes += loading.get() }
        })
        // Switching to the video tab starts the video loader.
        pager(activity).currentItem = 1
        TestHost.idleUntil { changes.lastOrNull() == false }
        assertEquals(emptyList<String>(), TestHost.titles(pager(activity)))
    }

    @Test
    fun tappingARowOpensItsPlayerWithTheItemAndItsPosition() {
        songs("a", "b")
        folder.newFile("clip.mp4")
        TestHost.mediaStore(folder.root)
        val activity = home()
        val pager = pager(activity)
        TestHost.idleUntil { TestHost.titles(pager).size == 2 }

        // Row 1 is song b. The player gets the row's item under file_data, the same key the
        // notification's intent uses, and its index in the list.
        TestHost.page(pager)!!.getChildAt(1).performClick()
        val music = shadowOf(activity).nextStartedActivity
        assertEquals(MusicPlayerActivity::class.java.name, music.component!!.className)
        assertEquals("b", (music.getParcelableExtra("file_data", SongBean::class.java))!!.title)
        assertEquals(1, music.getIntExtra("playlist_position", -1))

        pager.currentItem = 1
        TestHost.idleUntil { TestHost.titles(pager) == listOf("clip") }
        TestHost.page(pager)!!.getChildAt(0).performClick()
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals(0, video.getIntExtra("playlist_position", -1))
    }

    @Test
    fun notificationDataTakesThePlaceOfHome() {
        TestHost.mediaStore(folder.root)
        val intent = Intent(TestHost.app, HomeActivity::class.java).putExtra("notification_data", "elsewhere")
        // Built directly with the notification extra instead of launched as from the launcher.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // The extra's value becomes the screen event, and no fragment is put in the container.
        assertEquals("elsewhere", ViewModelProvider(activity)[HomeViewModel::class.java].screenEvent.value)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fl_container))
    }

    @Test
    fun menuRatesInTheStoreOrOnTheWebAndShares() {
        TestHost.mediaStore(folder.root)
        val activity = home()
        val shadow = shadowOf(activity)
        assertTrue(activity.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.share).isVisible)

        shadow.clickMenuItem(R.id.rate_us)
        // With activity checks off, the store app's intent starts even though no app handles it.
        assertEquals("market://details?id=com.quametra", shadow.nextStartedActivity.dataString)

        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quametra"))
        shadowOf(TestHost.app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // Only the web intent has a handler. With checks on, the store intent throws
        // ActivityNotFoundException and rateUs falls back to the web page.
        shadowOf(TestHost.app).checkActivities(true)
        shadow.clickMenuItem(R.id.rate_us)
        assertEquals(web.dataString, shadow.nextStartedActivity.dataString)
        // Checks are turned off again, so later starts in this test need no handler.
        shadowOf(TestHost.app).checkActivities(false)

        shadow.clickMenuItem(R.id.share)
        // The share menu starts a chooser that wraps the send intent.
        val send = shadow.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The text is the app name, a space and the store's web link.
        assertEquals("Quametra " + web.dataString, send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
