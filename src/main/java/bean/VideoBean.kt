/*
 * Holds one video's media-store columns as a playable track and parcels them in a fixed order; it
 * has no album or count column of its own.
 */
package bean

import android.os.Parcel
import android.os.Parcelable

/** A video of the media store; it plays, and shows its frame, from the file at [data]. */
data class VideoBean(
    val id: Long,
    override val title: String?,
    val displayName: String?,
    val data: String?,
    val mimeType: String?,
) : TrackItem {
    /**
     * Videos carry no count column, so their rows always show zero.
     */
    override val count get() = 0
    override val url get() = data
    override val artworkPath get() = data

    override fun describeContents() = 0

    /**
     * Five fields in constructor order; createFromParcel reads a Long then four Strings, so both
     * sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(displayName)
        parcel.writeString(data)
        parcel.writeString(mimeType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoBean> {
            override fun createFromParcel(parcel: Parcel) = VideoBean(
                parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoBean>(size)
        }
    }
}
