/*
 * Main looper's handler and thread, used to reach the UI thread.
 */
package app.extensions

import android.os.Handler
import android.os.Looper

internal object MainThread {
    val handler = Handler(Looper.getMainLooper())
    val mainThread: Thread = Looper.getMainLooper().thread
}
