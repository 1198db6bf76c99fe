/*
 * Helpers that let a fragment hide the keyboard, fetch colors and drawables, and hold a value tied
 * to its view lifecycle. Keyboard calls go to the fragment's activity, or to the application
 * instance when the fragment has no activity. viewBoundLazy returns a delegate that creates its
 * value on first read and moves its observer to each new view-lifecycle owner. When that lifecycle
 * is destroyed, it clears the cached value on the main thread, so the next read creates a fresh
 * one.
 */
package app.extensions

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.syrero.bamboodata.BaseApplication
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An extension to put the hideKeyboard logic in the fragment and calls out
 * to the activity (or application) function.
 */
fun androidx.fragment.app.Fragment.hideKeyboard() {
    // With a view, the view-specific hide is used; without one, the general hideKeyboard is called
    // instead.
    this.view?.let {
        hideKeyboardForView(it)
    } ?: ((this.activity ?: BaseApplication.getInstance()).hideKeyboard())

}

fun androidx.fragment.app.Fragment.hideKeyboardForView(view: View) {
    (this.activity ?: BaseApplication.getInstance()).hideKeyboard(view)
}

fun androidx.fragment.app.Fragment.getColorResource(id: Int): Int {
    // Returns 0 when the fragment has no activity.
    return this.activity?.let { ContextCompat.getColor(it, id) } ?: 0
}

fun androidx.fragment.app.Fragment.getDrawableResource(id: Int): Drawable? {
    // Null when detached or when id is 0, so 0 means "no drawable".
    return activity?.let { if (id != 0) ContextCompat.getDrawable(it, id) else null }
}

fun androidx.fragment.app.Fragment.hideViewKeyboard(view: View) {
    // Unlike hideKeyboardForView, this does nothing when there is no activity.
    this.activity?.hideKeyboard(view)
}

fun <T> androidx.fragment.app.Fragment.viewBoundLazy(initialise: () -> T): ReadOnlyProperty<androidx.fragment.app.Fragment, T> =
    object : ReadOnlyProperty<androidx.fragment.app.Fragment, T>,
        DefaultLifecycleObserver {

        init {
            this@viewBoundLazy.viewLifecycleOwnerLiveData.observe(this@viewBoundLazy) { lifecycleOwner ->
                onOwnerChanged(lifecycleOwner)
            }
        }

        private var value: T? = null
        private var lifecycleOwner: LifecycleOwner? = null

        private fun onOwnerChanged(lifecycleOwner: LifecycleOwner) {
            // Detaching from the previous view's lifecycle stops an old owner from holding on to
            // this delegate.
            this.lifecycleOwner?.lifecycle?.removeObserver(this)
            lifecycleOwner.lifecycle.addObserver(this)
            this.lifecycleOwner = lifecycleOwner
        }

        override fun getValue(thisRef: androidx.fragment.app.Fragment, property: KProperty<*>): T {
            // A null result from initialise is not cached, so the next read calls initialise
            // again.
            return value ?: initialise().also { value = it }
        }

        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // Remove references in main thread
            mainHandler.post {
                clearValue()
            }
        }

        private fun clearValue() {
            value = null
        }
    }
