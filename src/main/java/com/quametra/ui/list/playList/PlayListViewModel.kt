/*
 * Shows the shared play list and follows the shared player: rows come from a diffing list filled
 * once from the media list, and a player listener pushes the list again on every track change so
 * rows re-evaluate isCurrentMedia. Tapping a row seeks the player to that item's index and starts
 * playing.
 */
package com.quametra.ui.list.playList

import bean.TrackItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.quametra.BR
import com.quametra.R
import com.quametra.ui.base.BaseViewModel
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import media.MediaListCallback

class PlayListViewModel(
    private val player: ExoPlayer,
    private val mediaList: List<TrackItem>,
) : BaseViewModel() {

    /**
     * Each row also receives this model, so it can call isCurrentMedia and playMedia.
     */
    val itemBinding: ItemBinding<TrackItem> = ItemBinding.of<TrackItem>(BR.data, R.layout.adapter_play_list_item)
        .bindExtra(BR.viewModel, this)

    val adapter = DiffObservableList(MediaListCallback())

    private val listener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Binds every row again, so the marker moves to the new current track.
            adapter.update(emptyList())
            adapter.update(mediaList)
        }
    }

    init {
        adapter.update(mediaList)
        player.addListener(listener)
    }

    fun isCurrentMedia(item: TrackItem?) = mediaList.indexOf(item) == player.currentMediaItemIndex

    fun playMedia(item: TrackItem?) {
        player.seekTo(mediaList.indexOf(item), 0)
        player.playWhenReady = true
    }

    override fun onCleared() {
        // The player outlives this model, so its listener has to come off here.
        player.removeListener(listener)
        super.onCleared()
    }
}
