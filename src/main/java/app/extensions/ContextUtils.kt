/*
 * Context helpers for colour lookup, dp-to-pixel conversion, soft keyboard control, window manager
 * access and threading. doAsync hands work to BackgroundExecutor behind a weak reference, and
 * onUiThread runs work directly or posts it to the main thread through MainThread.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.util.concurrent.Future

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Truncates rather than rounds: 1.5 dp at density 2.75 is 4.125, so 4 px.
 */
fun Context.dpToPx(value: Float): Int {
    val scale = resources.displayMetrics.density
    return (value * scale).toInt()
}

fun Context.dpToPx(value: Int): Int = dpToPx(value.toFloat())

fun Context.hideKeyboard() {
    val currentViewFromActivity = (this as? Activity)?.currentFocus
    // When no Activity view has focus, a new detached View stands in.
    val view = currentViewFromActivity ?: View(this)
    hideKeyboard(view)
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
}

fun <T> T.doAsync(task: WeakRefHolder<T>.() -> Unit): Future<Unit> {
    // The task reaches the receiver only through a WeakReference, so queued work does not keep it
    // reachable.
    val context = WeakRefHolder(WeakReference(this))
    return BackgroundExecutor.submit(task = { context.task() })
}

fun Context.windowManager(): WindowManager {
    return getSystemService(Context.WINDOW_SERVICE) as WindowManager
}

fun Context.onUiThread(f: Context.() -> Unit) {
    // On the main thread f runs at once; otherwise it is queued on the main looper and runs later.
    if (Thread.currentThread() === MainThread.mainThread) f(this)
    else MainThread.handler.post { this@onUiThread.f() }
}

fun Context.showKeyboard(view: View) {
    view.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (Build.VERSION.SDK_INT >= 34) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    } else {
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }
}
