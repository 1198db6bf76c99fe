/*
 * Writes messages to the Android log at debug, info or error level; log is a shorthand for debug.
 */
package logging

import android.util.Log

/**
 * The app's log, under one tag.
 */
object Logger {
    private const val TAG = "Hiring"

    fun log(message: String) = debug(message)

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
