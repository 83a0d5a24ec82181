/*
 * Rows count as the same item when their artworkPath matches, and are redrawn when the two tracks
 * are not equal.
 */
package media

import androidx.recyclerview.widget.DiffUtil
import bean.Track

/** Tells the lists' diff which rows are one file and which have changed. */
class MediaListCallback : DiffUtil.ItemCallback<Track>() {
    override fun areItemsTheSame(oldItem: Track, newItem: Track) = oldItem.artworkPath == newItem.artworkPath

    override fun areContentsTheSame(oldItem: Track, newItem: Track) = oldItem == newItem
}
