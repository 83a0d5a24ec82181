/*
 * Feeds the playback notification from the list given at construction: each call looks up the
 * player's current index in that list, so the list must hold the player's items in the player's
 * order. Taps open the video player for video items and the music player for all others, and no
 * content text or large icon is supplied.
 */
package list

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import bean.TrackItem
import bean.VideoBean
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.quametra.ui.player.musicPlayer.MusicPlayerActivity
import com.quametra.ui.player.videoPlayer.VideoPlayerActivity

/** What the playback notification shows of the shared list's current item, and where a tap on it goes. */
class SourceList(private val context: Context, private val list: List<TrackItem>) :
    PlayerNotificationManager.MediaDescriptionAdapter {

    override fun getCurrentContentTitle(player: Player): CharSequence = list[player.currentMediaItemIndex].title.orEmpty()

    /** The player screen of the current item, which keeps the playlist that is playing. */
    override fun createCurrentContentIntent(player: Player): PendingIntent {
        val item = list[player.currentMediaItemIndex]
        val screen = if (item is VideoBean) VideoPlayerActivity::class.java else MusicPlayerActivity::class.java
        val intent = Intent(context, screen)
            .putExtra("file_data", item)
            .putExtra("from_notification", true)
        // Every tap uses request code 0, so with FLAG_UPDATE_CURRENT a later intent for the same
        // screen replaces the extras of the earlier one.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun getCurrentContentText(player: Player): CharSequence? = null

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
}
