/*
 * Writes errors to the platform log under one fixed tag, and only while enabled is true.
 */
package logging

import android.util.Log

class Logger {
    companion object {
        /** Off in the app (AppApplication), so nothing is written to the log. */
        var enabled = true

        fun error(message: String?, throwable: Throwable?) {
            if (enabled) Log.e("Quametra", message, throwable)
        }
    }
}
