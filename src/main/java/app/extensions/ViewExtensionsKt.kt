/*
 * View helpers for animation, layout, keyboard handling, image loading and screen metrics.
 * pulseAnimate drives the view's scale from a spring through addSpringListener, pushing the spring
 * out and, after a delay, back. requestFocusAndShowKeyboard waits for window focus before asking
 * for the soft keyboard. fadeTo wraps the view's property animator with a completion callback, and
 * the screen size helpers read the bounds of the current window metrics.
 */
package app.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.controllers.CompanyController
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem

fun View.pulseAnimate(amount: Double, duration: Long) {
    // Each call creates its own spring system and spring, so nothing is shared between pulses.
    val spring = SpringSystem.create().createSpring()
    spring.addSpringListener {
        // Scale is 1 + value × amount. With amount 0.2 the view grows toward 1.2 while the end
        // value is 1, then settles back to 1.0 once the end value returns to 0.
        val scale = (1f + it.currentValue * amount).toFloat()
        this.scaleX = scale
        this.scaleY = scale
    }

    spring.setEndValue(1.0)

    // Spring back to the resting scale after the given delay
    Handler(Looper.getMainLooper()).postDelayed({
        // This runs on the main thread, where the spring is also advanced.
        spring.setEndValue(0.0)
    }, duration)
}

fun Spring.addSpringListener(listener: (Spring) -> Unit) {
    this.addListener(object : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
            listener(spring)
        }
    })
}

/**
 * Any existing layout params are replaced with plain ViewGroup params, which carry no margins or
 * parent-specific fields. The view is returned for chaining.
 */
fun <T : View> T.fillWidth(): T {
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return this
}

private fun View.showKeyboardIfFocused() {
    if (this.isFocused) {
        // Posting defers the request until the view's message queue runs it, after the current
        // focus change has been handled.
        this.post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

fun View.requestFocusAndShowKeyboard() {
    requestFocus()
    // The keyboard is requested only once the window has focus. Otherwise a one-shot listener
    // waits for the first focus gain and then unregisters itself.
    if (hasWindowFocus()) {
        showKeyboardIfFocused()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    this@requestFocusAndShowKeyboard.showKeyboardIfFocused()
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

fun ImageView.loadImage(uri: String?) {
    // The same error drawable is used as the placeholder while loading and as the fallback on
    // failure, including when uri is null.
    val errorDrawable = DrawableRes.errorDrawable
    Glide
        .with(context)
        .load(uri)
        .apply(
            RequestOptions()
                .placeholder(errorDrawable)
                .error(errorDrawable)
        )
        .into(this)
}

fun View.fadeTo(alpha: Float, duration: Float, done: () -> Unit = {}) {
    this.animate()
        .alpha(alpha)
        .setDuration((duration * 1000).toLong()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                done()
            }
        })


}

val View.companyColor: Int
    get() = CompanyController.companyColor

fun View.isKeyboardVisible(): Boolean {
    val r = Rect()
    rootView.getWindowVisibleDisplayFrame(r)
    val heightDiff = rootView.bottom - r.bottom
    // The keyboard counts as visible when the visible frame ends more than 100 dp above the root
    // view's bottom; at density 3 that threshold is 300 px.
    return heightDiff > 100 * rootView.resources.displayMetrics.density
}

/**
 * The receiver is unused, and the width comes from the metrics of the given context's
 * windowManager().
 */
fun WindowManager.getScreenWidth(context: Context): Int {
    return context.windowManager().currentWindowMetrics.bounds.width()
}

fun WindowManager.getScreenHeight(context: Context): Int {
    return context.windowManager().currentWindowMetrics.bounds.height()
}

fun Context.describeScreenSize(): String {
    return "{w:" + windowManager().getScreenWidth(this) + " h:" + windowManager().getScreenHeight(this) + "}"
}
