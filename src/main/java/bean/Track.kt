/*
 * Separates what a list row displays from what a playable, parcelable item adds on top of it.
 */
package bean

import android.os.Parcelable

/** A row of the media lists: what the rows show of a song or a video. */
interface Track {
    val title: String?
    val count: Int
    val artworkPath: String?
}

/** A Track that the player can play from [url] and that travels in an Intent. */
interface TrackItem : Track, Parcelable {
    val url: String?
}
