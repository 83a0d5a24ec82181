/*
 * Holds one song's media-store columns as a playable track and writes them to a Parcel and back in
 * one fixed order, so a song can travel between components.
 */
package bean

import android.os.Parcel
import android.os.Parcelable

/** A song of the media store; it plays, and shows its artwork, from the file at [data]. */
data class SongBean(
    val id: Long,
    override val title: String?,
    val displayName: String?,
    val albumId: Long,
    override val count: Int,
    val data: String?,
    val mimeType: String?,
    val artist: String?,
) : TrackItem {
    override val url get() = data
    override val artworkPath get() = data

    override fun describeContents() = 0

    /**
     * Writes the eight fields in constructor order; createFromParcel reads them back by position,
     * so adding, removing or reordering a field means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(displayName)
        parcel.writeLong(albumId)
        parcel.writeInt(count)
        parcel.writeString(data)
        parcel.writeString(mimeType)
        parcel.writeString(artist)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SongBean> {
            // Reads Long, String, String, Long, Int, then three Strings, mirroring writeToParcel;
            // one mismatch shifts every field after it.
            override fun createFromParcel(parcel: Parcel) = SongBean(
                parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(),
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SongBean>(size)
        }
    }
}
