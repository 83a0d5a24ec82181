package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.LruCache
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quametra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaUtils
import bean.Track
import kotlin.coroutines.EmptyCoroutineContext
import java.util.WeakHashMap

object ViewBindings {
    /** The artwork extraction running for each view, touched only on the main thread. */
    private val artworkJobs = WeakHashMap<ImageView, Job>()

    /**
     * Adds a divider decoration to the RecyclerView.
     */
        @JvmStatic
        fun addDivider(view: RecyclerView, vertical: Boolean) {
            val orientation = if (vertical) DividerItemDecoration.VERTICAL else DividerItemDecoration.HORIZONTAL
            view.addItemDecoration(
                DividerItemDecoration(
                    view.context,
                    orientation
                )
            )
        }

        /**
         * Loads album artwork asynchronously using Glide and a LruCache.
         * Supports circular crop and placeholder/error drawables.
         */
        @JvmStatic
        fun loadArtwork(
            imageView: ImageView,
            track: Track?,
            placeholder: Drawable?,
            fallback: Drawable?,
            setCircleCrop: Boolean,
            cache: LruCache<String, Bitmap>?
        ) {
            val glide = Glide.with(imageView)
            // Clearing any earlier request and extraction on this view stops a slower previous
            // load from overwriting the placeholder or the new artwork.
            glide.clear(imageView)
            artworkJobs.remove(imageView)?.cancel()
            if (setCircleCrop) {
                glide.load(placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView)
            } else {
                glide.load(placeholder).into(imageView)
            }

            // Load actual artwork if available
            val artworkPath = track?.artworkPath ?: return
            // Extraction runs on a background dispatcher, so file reads stay off the main thread.
            // A cancelled extraction stops at withContext, before it touches the view.
            artworkJobs[imageView] = CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.Default) {
                // Only non-null results are cached, so a track whose extraction failed is tried
                // again on the next bind.
                val realImage = cache?.get(artworkPath) ?: run {
                    val context = imageView.context
                    MediaUtils.extractArtwork(track, context)?.also {
                        cache?.put(artworkPath, it)
                    }
                }
                // Glide requests and view updates must run on the main thread.
                withContext(Dispatchers.Main) {
                    // A null realImage makes the request fail, which shows the fallback drawable
                    // through error().
                    val builder = Glide.with(imageView)
                        .load(realImage)
                        .thumbnail(Glide.with(imageView).asDrawable().sizeMultiplier(0.1f))
                        .placeholder(placeholder)
                        .error(fallback)
                    if (setCircleCrop) {
                        builder.apply(RequestOptions.circleCropTransform()).into(imageView)
                    } else {
                        builder.into(imageView)
                    }
                }
            }
        }

        /**
         * Reads the media duration from file path and displays it in the TextView.
         * Hides the view if duration cannot be determined.
         */
        @JvmStatic
        fun showDuration(view: TextView, filePath: String) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                val context = view.context
                val fileUri = Uri.parse(filePath)
                mediaMetadataRetriever.setDataSource(context, fileUri)
                val duration = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                // Visibility is reset because an earlier call on this view may have set it to
                // GONE.
                view.visibility = View.VISIBLE
                view.text = MediaUtils.formatDuration(duration)
            } catch(ignored: IllegalArgumentException) {
                // setDataSource throws this for a path it cannot open; the view is hidden instead
                // of showing a wrong value.
                view.visibility = View.GONE
            } catch(ignored: SecurityException) {
                view.visibility = View.GONE
            } finally {
                mediaMetadataRetriever.release()
            }
        }

        /**
         * Sets the track count label using localized plurals.
         */
        @JvmStatic
        fun showTrackCount(view: TextView, numTracks: Int) {
            // numTracks is passed twice: once to choose the plural form, once as the format
            // argument.
            view.text = view.resources.getQuantityString(
                R.plurals.tracks,
                numTracks,
                numTracks
            )
        }
}
