/*
 * Links the music player's visualizer at once when RECORD_AUDIO is held; otherwise it asks for the
 * permission and links the visualizer once the answer comes back granted. The activity must
 * forward its permission result to onRequestPermissionsResult, or the second path never runs.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quametra.ui.player.musicPlayer.MusicPlayerActivity

/** The visualizer records the player's output, so it is linked only once RECORD_AUDIO is granted. */
object AudioPermissionHelper {
    private const val REQUEST_RECORD_AUDIO = 1

    @JvmStatic
    fun checkPermission(activity: MusicPlayerActivity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            activity.updateVisualizer()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(activity: MusicPlayerActivity, requestCode: Int, grantResults: IntArray) {
        // An empty result means the request was interrupted, and a denial leaves the visualizer
        // unlinked with no further request.
        if (requestCode == REQUEST_RECORD_AUDIO && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            activity.updateVisualizer()
        }
    }
}
