/*
 * Robolectric tests of the music and video player screens, the playlist screen and the playback
 * service, driven the way a user reaches them. Most tests start from openFromHome, which writes
 * WAV files into a temporary folder, registers that folder as the media store through TestHost,
 * launches the app, waits for the home rows and clicks one. music then builds a player activity
 * from the intent that click started. Loading and binding reach the views only as queued
 * main-thread work runs, so every check on views or the player first waits in TestHost.idleUntil.
 */
package com.quametra

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bean.SongBean
import bean.VideoBean
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.quametra.databinding.AdapterPlayListItemBinding
import com.quametra.notification.PlayerService
import com.quametra.ui.home.HomeActivity
import com.quametra.ui.list.playList.PlayListActivity
import com.quametra.ui.player.musicPlayer.MusicPlayerActivity
import com.quametra.ui.player.videoPlayer.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * The rule gives each test an empty folder and deletes it afterwards, so tests can reuse file
     * names such as a.wav. Within one test a name can be used only once, as newFile throws when
     * the file already exists.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /** The intent with which the home screen opens the player on the row at [position]. */
    private fun openFromHome(position: Int, vararg names: String): Intent {
        // The files exist before the app is launched, so the home list can show them from its
        // first load.
        names.forEach { TestHost.wav(folder.newFile("$it.wav")) }
        TestHost.mediaStore(folder.root)
        val home = TestHost.launch().get() as HomeActivity
        val pager = home.requireViewById<ViewPager2>(R.id.vp_files)
        // Clicking waits until every name has a row; with names "a" and "b", position 1 is the row
        // the first test expects to play "b".
        TestHost.idleUntil { TestHost.titles(pager).size == names.size }
        TestHost.page(pager)!!.getChildAt(position).performClick()
        // Robolectric records the started intent instead of opening the activity, so each test
        // builds the player from this intent itself.
        return shadowOf(home).nextStartedActivity
    }

    /**
     * setup takes the activity through create, start and resume to visible, so its views and
     * player are ready when the test reads them.
     */
    private fun music(intent: Intent) = Robolectric.buildActivity(MusicPlayerActivity::class.java, intent).setup().get()

    /**
     * The bean's path points at a real WAV, so the player has a file to open.
     */
    private fun song(name: String) = SongBean(1, name, "$name.wav", 0, 0, TestHost.wav(folder.newFile("$name.wav")).path, "audio/x-wav", null)

    /**
     * Reads the title as the third child of the root layout, so changing that layout's child order
     * breaks these tests.
     */
    private fun title(activity: MusicPlayerActivity) =
        ((activity.dataBinding.root as ViewGroup).getChildAt(2) as TextView).text.toString()

    /**
     * Searches depth-first in child order and returns the first view of the type, or null when no
     * descendant matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun musicPlayerPlaysTheSharedListFromThePositionAndShowsTheTitle() {
        val activity = music(openFromHome(1, "a", "b"))
        val player = activity.viewModel.player
        TestHost.idleUntil { title(activity) == "b" }
        // Both songs are in the player, and it starts at the tapped one, so the whole list is
        // passed on, not just the tapped file.
        assertEquals(2, player.mediaItemCount)
        assertEquals(1, player.currentMediaItemIndex)
        assertTrue(player.playWhenReady)
        // The control view drives the same player object that the view model holds.
        assertSame(player, activity.dataBinding.playerControlView.player)
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // Opening the player also started the playback service.
        assertEquals(PlayerService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)

        player.pause()
        // Seeking to item 0 at 0 ms after pausing leaves the player on "a", and the shown title
        // must follow it.
        player.seekTo(0, 0)
        TestHost.idleUntil { title(activity) == "a" }
    }

    @Test
    fun emptyListTakesFileDataAndTheNotificationKeepsThePlaylist() {
        val first = song("first")
        // The intent carries only file_data and no list, so the player falls back to that one
        // song.
        val activity = music(Intent(TestHost.app, MusicPlayerActivity::class.java).putExtra("file_data", first))
        val player = activity.viewModel.player
        TestHost.idleUntil { player.mediaItemCount == 1 }
        assertEquals(listOf(first), activity.viewModel.mediaList)

        // With from_notification set, the file_data of "other" is expected to be ignored: the list
        // stays [first] and the player keeps its one item.
        val again = Intent(TestHost.app, MusicPlayerActivity::class.java)
            .putExtra("file_data", song("other")).putExtra("from_notification", true)
        val second = music(again)
        assertEquals(listOf(first), second.viewModel.mediaList)
        assertEquals(1, player.mediaItemCount)
    }

    @Test
    @Config(shadows = [DeviceVisualizer::class])
    fun visualizerLinksOnceRecordAudioIsGranted() {
        val activity = music(openFromHome(0, "a"))
        val player = activity.viewModel.player
        // Opening the player requests the permission, so the test waits for that request before
        // sending any result.
        TestHost.idleUntil { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        val view = activity.dataBinding.visualizerView
        // -1 is PackageManager.PERMISSION_DENIED; on denial the visualizer's dbmHandler stays
        // null. The field is read by reflection, so renaming it breaks this test.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))
        assertNull(ReflectionHelpers.getField(view, "dbmHandler"))

        // The grant is recorded before the result arrives, so the shadow app and the result agree
        // that the permission is granted.
        shadowOf(TestHost.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // 0 is PackageManager.PERMISSION_GRANTED; this time the visualizer gets a dbmHandler, and
        // playback is still wanted.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(0))
        assertNotNull(ReflectionHelpers.getField(view, "dbmHandler"))
        assertTrue(player.playWhenReady)
    }

    @Test
    fun playListMarksTheCurrentTrackAndPlaysTheTappedOne() {
        val activity = music(openFromHome(0, "a", "b"))
        val player = activity.viewModel.player
        TestHost.idleUntil { player.mediaItemCount == 2 }
        // Audio plays through at once in the host; a paused player stays on its track.
        player.pause()
        player.seekTo(0, 0)
        shadowOf(activity).clickMenuItem(R.id.id_music_playlist)
        // The menu item's intent is taken from the shadow and built into the playlist screen
        // below, whose row clicks then move this same player.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(PlayListActivity::class.java, intent).setup().get()
        val rows = find(list.dataBinding.root, RecyclerView::class.java)!!
        // With no item animator, a changed row is replaced at once, so childCount and marked()
        // never count views kept on for an animation.
        rows.itemAnimator = null
        // Indices of the rows whose tv_play is visible; with the player on item 0 this should
        // settle to [0].
        fun marked() = (0 until rows.childCount).filter { rows.getChildAt(it).requireViewById<View>(R.id.tv_play).visibility == View.VISIBLE }
        TestHost.idleUntil { rows.childCount == 2 }
        assertEquals("b", rows.getChildAt(1).requireViewById<TextView>(R.id.tv_name).text.toString())
        // The second row's count view and, through its binding, its subtitle are gone, while both
        // of its title views read "b".
        assertEquals(View.GONE, rows.getChildAt(1).requireViewById<TextView>(R.id.tv_count).visibility)
        val row = DataBindingUtil.getBinding<AdapterPlayListItemBinding>(rows.getChildAt(1))!!
        assertEquals(listOf("b", View.GONE), listOf(row.titleText.text.toString(), row.subtitleText.visibility))
        TestHost.idleUntil { marked() == listOf(0) }
        // The ad stub never fills a request, and the banner's view is expected to stay gone.
        assertEquals(View.GONE, list.dataBinding.adView.visibility)

        // The click moves the player at once, while the mark moves only after the main looper
        // runs.
        rows.getChildAt(1).performClick()
        assertEquals(1, player.currentMediaItemIndex)
        TestHost.idleUntil { marked() == listOf(1) }
    }

    @Test
    fun emptyPlayListShowsNoData() {
        // Built with no intent extras, so the screen has no list to show.
        val list = Robolectric.buildActivity(PlayListActivity::class.java).setup().get()
        // Waits until data binding has applied every pending change, so the visibilities read
        // below are final.
        TestHost.idleUntil { !list.dataBinding.hasPendingBindings() }
        val loader = list.dataBinding.progressLoader
        assertEquals(View.VISIBLE, loader.root.visibility)
        assertEquals(View.VISIBLE, loader.includeNoData.root.visibility)
    }

    @Test
    fun videoPlayerShowsTheSharedPlayer() {
        // The clip's file holds WAV data; the test checks only the player's state and how the view
        // is wired to it.
        val clip = VideoBean(1, "clip", "clip.mp4", TestHost.wav(folder.newFile("clip.mp4")).path, "video/mp4")
        val intent = Intent(TestHost.app, VideoPlayerActivity::class.java).putExtra("file_data", clip).putExtra("playlist_position", 0)
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        val player: ExoPlayer = activity.viewModel.player
        TestHost.idleUntil { player.mediaItemCount == 1 }
        // The PlayerView is bound to the view model's player, which was asked to play at once.
        assertSame(player, activity.requireViewById<PlayerView>(R.id.player_view).player)
        assertTrue(player.playWhenReady)
        // Pausing and resuming through the controller must not throw; nothing is asserted after
        // it.
        controller.pause().resume()
    }

    @Test
    fun serviceShowsTheCurrentTrackInTheForegroundAndOpensItsPlayer() {
        // The service is created first, so it already exists when the player opens.
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        music(openFromHome(1, "a", "b"))
        val notifications = shadowOf(TestHost.app.getSystemService(NotificationManager::class.java))
        // The notification appears only after queued work runs, so the test waits for it under
        // BuildConfig.NOTIFICATION_ID.
        TestHost.idleUntil { notifications.getNotification(BuildConfig.NOTIFICATION_ID) != null }
        val notification = notifications.getNotification(BuildConfig.NOTIFICATION_ID)
        assertEquals("b", shadowOf(notification).contentTitle.toString())
        assertEquals("Playback controls", TestHost.app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("playback").description)
        // The service went to the foreground with that same notification, on the "playback"
        // channel whose description is checked above.
        assertEquals(BuildConfig.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)

        // savedIntent is the intent inside the notification's PendingIntent; its from_notification
        // flag is what makes the player keep its list, as the second test shows.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MusicPlayerActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("from_notification", false))
    }
}
