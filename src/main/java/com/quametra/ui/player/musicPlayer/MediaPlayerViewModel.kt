/*
 * Drives an ExoPlayer over the tracks in mediaList and exposes the current track's title and
 * playback state for binding. The constructor registers one player listener that, on each track
 * change, finds the title by the player's current item index in mediaList, so the loaded playlist
 * order must match the list. loadPlaylist builds the sources off the main thread, then hands them
 * to the player on Main. onCleared detaches the player listeners it registered.
 */
package com.quametra.ui.player.musicPlayer

import android.net.Uri
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.quametra.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import bean.TrackItem
import logging.Logger

class MediaPlayerViewModel(
    val player: ExoPlayer, val mediaList: List<TrackItem>,
    private val mediaSourceFactory: MediaSource.Factory
) : BaseViewModel() {
    /**
     * Keeps every object passed to registerListener so onCleared can find them; only
     * Player.Listener instances are ever attached to or removed from the player.
     */
    private val listeners = mutableListOf<Any>()
    val currentTitle = ObservableField<String>()
    val playbackState = MutableLiveData<Int>()

    init {
        registerListener(object : Player.Listener {

            override fun onTracksChanged(tracks: Tracks) {
                if (tracks.groups.isNotEmpty()) {
                    // The player's index is used directly on mediaList, so an index past the
                    // list's end throws here.
                    val track = mediaList[player.currentMediaItemIndex]
                    currentTitle.set(track.title)
                }
                // Set on every tracks callback, even when there are no track groups.
                playbackState.value = player.playbackState
            }

            override fun onPlayerError(error: PlaybackException) {
                Logger.error(error.message, error)
            }
        })
        // Sets the title before any track callback arrives; an empty mediaList has none yet, as the
        // screen loads its file_data into the list after this.
        mediaList.getOrNull(player.currentMediaItemIndex)?.let { currentTitle.set(it.title) }
    }

    private fun registerListener(listener: Any) {
        if (listener is Player.Listener)
            player.addListener(listener)
        listeners.add(listener)
    }

    fun loadPlaylist(index: Int?) {
        // Source creation runs on IO; all player calls below switch back to Main.
        viewModelScope.launch(Dispatchers.IO) {
            val mediaSource = ConcatenatingMediaSource()
            for (track in mediaList) {
                mediaSource.addMediaSource(
                    mediaSourceFactory.createMediaSource(
                        MediaItem.fromUri(Uri.parse(track.url))
                    )
                )
            }
            withContext(Dispatchers.Main) {
                player.setMediaSource(mediaSource)
                player.prepare()
                // A null index starts at the first track, so loadPlaylist(null) seeks to item 0 at
                // position 0.
                player.seekTo(index ?: 0, 0)
                player.playWhenReady = true
            }
        }
    }

    override fun onCleared() {
        listeners.forEach {
            if (it is Player.Listener)
                player.removeListener(it)
        }
        listeners.clear()
        super.onCleared()
    }


}
