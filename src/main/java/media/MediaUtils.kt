/*
 * Reads a track's embedded picture and formats playback durations for display.
 */
package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import bean.Track
import java.util.Locale

object MediaUtils {
    /** The picture embedded in the track's file, or null when it has none or can't be read. */
    fun extractArtwork(track: Track, context: Context): Bitmap? {
        // The retriever is released in finally, so it is freed whether reading succeeds, finds no
        // picture or throws.
        val retriever = MediaMetadataRetriever()
        return try {
            // An unreadable or missing file makes setDataSource throw a RuntimeException, which
            // becomes a null result.
            retriever.setDataSource(context, Uri.parse(track.artworkPath))
            retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }

    /** m:ss, or h:mm:ss from an hour on. */
    fun formatDuration(ms: Long): String {
        // Whole seconds, rounded down: 61000 ms gives 61 s, shown as 1:01, and 3725000 ms gives
        // 3725 s, shown as 1:02:05.
        val seconds = ms / 1000
        return if (seconds >= 3600) String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        else String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }
}
