/*
 * Loads local audio or video tracks for a two-page pager. It queries MediaStore on an IO coroutine
 * and publishes the rows to a diffing observable list on the main thread. Page 0 loads songs and
 * page 1 loads videos, and each load cancels the other kind's job and sets the toolbar title
 * through activityBaseViewModel. Opening an item copies the current rows into the injected
 * mediaList, records the item and its index on activityBaseViewModel, and then sends the screen
 * event that makes HomeActivity start a player.
 */
package com.quametra.ui.list.musicList

import android.content.ContentResolver
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.collection.LruCache
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.quametra.BR
import com.quametra.R
import com.quametra.ui.base.FragmentBaseViewModel
import media.MediaListCallback
import media.MediaListViewModel
import utils.getLong
import utils.getString
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import bean.SongBean
import bean.Track
import bean.TrackItem
import bean.VideoBean

class TrackViewModel(
    private val contentResolver: ContentResolver,
    private val mediaList: MutableList<TrackItem>,
    val cache: LruCache<String, Bitmap>,
) : FragmentBaseViewModel() {

    val itemBinding: ItemBinding<TrackItem> = ItemBinding.of<TrackItem>(BR.data, R.layout.adapter_media_files)
        .bindExtra(BR.viewModel, this)

    /**
     * Picks a layout per row through layoutFor and binds the item as BR.data and this view model
     * as BR.viewModel. The cast throws for a TrackItem that is not a Track.
     */
    val itemBindingProvider: OnItemBind<TrackItem> =
        OnItemBind { binding, _, item: TrackItem ->
            item as Track
            binding
                .set(
                    BR.data,
                    layoutFor(item)
                )
                .bindExtra(BR.viewModel, this)
        }

    val adapter = DiffObservableList(MediaListCallback())

    val items: MutableList<MediaListViewModel> = ArrayList()

    /**
     * Starting at -1 means the first onPageSelected, even for page 0, always triggers a load.
     */
    private var currentPosition: Int = -1

    /**
     * Entry order matters: songs sit at index 0 and videos at index 1, the same positions
     * onPageSelected maps to audio and video.
     */
    init {
        items.add(
            MediaListViewModel(
                R.drawable.ic_songs,
                R.string.songs
            )
        )
        items.add(
            MediaListViewModel(
                R.drawable.ic_video,
                R.string.videos
            )
        )
    }
    private var videoLoadJob: Job? = null
    private var audioLoadJob: Job? = null

    private fun layoutFor(item: Track): Int =
        if (item is VideoBean) R.layout.adapter_video_item
        else R.layout.adapter_media_item

    /**
     * HomeActivity only acts on "home", "music_player" and "video_player"; any other string is
     * ignored there.
     */
    fun navigate(screen: String) {
        activityBaseViewModel.screenEvent.value = screen
    }

    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Reloads when the page changes, or when the same page is selected again while the
            // list is empty. For example, reselecting page 0 with 20 songs shown does nothing, but
            // reselecting it with 0 rows queries again.
            if (currentPosition != position || adapter.size == 0) {
                // Clearing first keeps the old page's rows off screen while the new query runs. A
                // position other than 0 or 1 leaves the list empty.
                adapter.update(emptyList())
                currentPosition = position
                when (position) {
                    0 -> loadAudioTracks()
                    1 -> loadVideoTracks()
                }
                activityBaseViewModel.position = position
            }
        }
    }

    override fun onCleared() {
        // The cache is passed in from outside, so evicting here drops the bitmaps for every other
        // holder of the same cache.
        cache.evictAll()
        adapter.update(ArrayList())
        super.onCleared()
    }

    /**
     * currentItem and selectedPosition are set before screenEvent because HomeActivity's observer
     * reads them as soon as the event arrives. indexOf gives -1 for an item not in the list.
     * mediaList is refilled with every adapter row, each cast to the clicked item's type, so the
     * list must hold only one kind.
     */
    fun openMedia(data:Track) {
        if (data is SongBean) {
            activityBaseViewModel.currentItem = data
            activityBaseViewModel.selectedPosition = adapter.indexOf(data)
            mediaList.clear()
            adapter.forEach { mediaList.add(it as SongBean) }
            activityBaseViewModel.screenEvent.value = "music_player"
        }

        else if(data is VideoBean) {
            activityBaseViewModel.currentItem = data
            activityBaseViewModel.selectedPosition = adapter.indexOf(data)
            mediaList.clear()
            adapter.forEach { mediaList.add(it as VideoBean) }
            activityBaseViewModel.screenEvent.value = "video_player"
        }
    }

    fun loadAudioTracks() {
        // A cancelled video job cannot overwrite the audio rows, because
        // withContext(Dispatchers.Main) checks for cancellation before its block runs.
        videoLoadJob?.cancel()
        activityBaseViewModel.titleEvent.value = R.string.audio_tracks
        audioLoadJob = viewModelScope.launch(Dispatchers.IO) {
            // The flag is observable from any thread; the reset to false is set on Main.
            loading.set(true)
            val audioProjection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.MIME_TYPE
            )
            val out: MutableList<Track> = ArrayList()
            try {
                // Rows come back sorted by display name in ascending order, which is the order the
                // adapter shows.
                val audio = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    audioProjection,
                    null,
                    null,
                    MediaStore.Audio.Media.DISPLAY_NAME + " ASC"
                )
                if (audio != null && !audio.isClosed) {
                    while (audio.moveToNext()) {
                        // Each field is read by column name, so every column read here must appear
                        // in audioProjection.
                        out.add(
                            SongBean(
                                audio.getLong(MediaStore.Audio.Media._ID),
                                audio.getString(MediaStore.Audio.Media.TITLE),
                                audio.getString(MediaStore.Audio.Media.DISPLAY_NAME),
                                audio.getLong(MediaStore.Audio.Media.ALBUM_ID),
                                0,
                                data = audio.getString(MediaStore.Audio.Media.DATA),
                                mimeType = audio.getString(MediaStore.Audio.Media.MIME_TYPE),
                                artist = audio.getString(MediaStore.Audio.Media.ARTIST),
                            )
                        )
                    }
                    audio.close()
                }
            } catch (e: SecurityException) {
                // Without read permission the list stays empty.
            }
            // The UI-bound list is updated on the main thread. An empty result shows an empty page
            // and still resets the loading flag.
            withContext(Dispatchers.Main) {
                adapter.update(out)
                loading.set(false)
            }
        }
    }

    fun loadVideoTracks() {
        audioLoadJob?.cancel()
        activityBaseViewModel.titleEvent.value = R.string.video_tracks
        videoLoadJob = viewModelScope.launch(Dispatchers.IO) {
            loading.set(true)
            val videoProjection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.MIME_TYPE
            )
            // A SecurityException during the query becomes a null cursor, which is handled below
            // like a query with no rows.
            val cursor = try {
                contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoProjection,
                    null,
                    null,
                    MediaStore.Video.Media.DISPLAY_NAME + " ASC"
                )
            } catch (e: SecurityException) {
                null
            }
            val out: MutableList<Track> = ArrayList()
            // A null cursor, as without read permission, leaves the list empty.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    out.add(
                        VideoBean(
                            cursor.getLong(MediaStore.Video.Media._ID),
                            cursor.getString(MediaStore.Video.Media.TITLE),
                            cursor.getString(MediaStore.Video.Media.DISPLAY_NAME),
                            data = cursor.getString(MediaStore.Video.Media.DATA),
                            mimeType = cursor.getString(MediaStore.Video.Media.MIME_TYPE),
                        )
                    )
                }
                cursor.close()
            }
            withContext(Dispatchers.Main) {
                // The update and the loading reset on the main thread run only if this job was not
                // cancelled by a later audio load.
                adapter.update(out)
                loading.set(false)
            }
        }
    }
}
