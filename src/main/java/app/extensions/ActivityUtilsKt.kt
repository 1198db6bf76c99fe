/*
 * Extension helpers for activities, fragments and contexts that read the app's version name and
 * colors, run callbacks on the UI thread after a delay, restart the current activity without
 * transition animation, describe the screen or window size as a "{w:.. h:..}" string, and tint the
 * status bar. The functions share no state. Each delayed-run helper creates its own one-shot timer
 * or main-thread handler.
 */
package app.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.syrero.bamboodata.controllers.CompanyController
import java.util.Timer
import java.util.TimerTask

val Activity.appVersionName: String
    get() {
        // Flag 0 asks for no extra package details, since only versionName is read.
        val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        return pInfo.versionName
    }

fun Activity.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Activity.runOnUiThreadDelayed(time: Long, callback: () -> Unit) {
    val timer = Timer()
    // The wait happens on a fresh background Timer thread. Cancelling inside the single run lets
    // that thread end, and the callback is then handed to onUiThread.
    timer.schedule(object : TimerTask() {
        override fun run() {
            timer.cancel()
            onUiThread { callback() }
        }
    }, time)
}

fun Fragment.runOnFragmentUiThreadDelayed(time: Long, callback: () -> Unit) {
    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            timer.cancel()
            // If the fragment is detached when the timer fires, activity is null and the callback
            // is dropped without running.
            activity?.onUiThread { callback() }
        }
    }, time)
}

fun Context.getDimensionPixelSize2(dimenRes: Int): Int {
    return this.resources.getDimensionPixelSize(dimenRes)
}

@Suppress("DEPRECATION")
@SuppressLint("ObsoleteSdkInt")
fun Activity.restartActivity() {
        // The activity finishes first and then relaunches its own intent. Zero animation resources
        // on both sides suppress the close and open transitions, so the restart looks instant.
        // From API 34 the per-activity override is used; older versions use
        // overridePendingTransition.
        finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                0
            );
        } else {
            overridePendingTransition(0, 0);
        }
        // This replaces every existing flag on the reused intent with FLAG_ACTIVITY_NEW_TASK
        // alone.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                0,
                0
            )
        } else {
            overridePendingTransition(0, 0);
        }
    }

fun Activity.getScreenSizeString(): String {
    // A display reporting 1080 by 2400 produces "{w:1080 h:2400}".
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    return "{w:" + size.x + " h:" + size.y + "}"
}

/**
 * The window size in the same "{w:.. h:..}" form as getScreenSizeString, read from the current
 * window metrics, which exist from API 30 (R).
 */
@RequiresApi(Build.VERSION_CODES.R)
fun Context.getWindowDetails(): String {
    val bounds = windowManager().currentWindowMetrics.bounds
    return "{w:" + bounds.width() + " h:" + bounds.height() + "}"
}

/**
 * The default color is the company color passed through darken().
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for the window to paint statusBarColor itself.
 */
fun Activity.setStatusBarColor(color: Int = CompanyController.companyColor.darken()) {
    val window: Window = window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/**
 * Runs the block on the main thread after the given milliseconds.
 */
fun Activity.delay(millis: Long, block: () -> Unit) {
    // Unlike runOnUiThreadDelayed, this creates no extra thread; the block is queued directly on
    // the main looper.
    Handler(Looper.getMainLooper()).postDelayed(block, millis)
}
