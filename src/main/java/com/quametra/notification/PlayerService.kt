/*
 * Runs a service that attaches the injected player to a media notification whose titles and
 * artwork come from the injected source list. The notification listener drives the service's own
 * lifecycle: an ongoing notification promotes it to foreground, a non-ongoing one drops foreground
 * but keeps the notification, and cancellation stops the service. The player is detached from the
 * notification before the service is destroyed.
 */
package com.quametra.notification

import android.app.Notification
import android.content.Intent
import android.os.IBinder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.quametra.BuildConfig
import com.quametra.R
import dagger.android.DaggerService
import list.SourceList
import javax.inject.Inject

/** Posts the shared player's notification and keeps playback in the foreground while it plays. */
class PlayerService : DaggerService() {

    @Inject
    lateinit var player: ExoPlayer

    @Inject
    lateinit var sourceList: SourceList

    private lateinit var notificationManager: PlayerNotificationManager

    /**
     * The service is started, not bound, so binding returns no channel.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager = PlayerNotificationManager.Builder(this, BuildConfig.NOTIFICATION_ID, getString(R.string.app_channelId))
            .setChannelNameResourceId(R.string.app_channel_description)
            .setChannelDescriptionResourceId(R.string.app_channel_description)
            .setMediaDescriptionAdapter(sourceList)
            .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                    // Passing false to stopForeground leaves the notification showing after
                    // foreground ends.
                    if (ongoing) startForeground(notificationId, notification) else stopForeground(false)
                }

                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) = stopSelf()
            })
            .build()
        notificationManager.setPlayer(player)
    }

    override fun onDestroy() {
        // The player is the app-wide instance and outlives this service, so the notification must
        // let go of it first.
        notificationManager.setPlayer(null)
        super.onDestroy()
    }
}
