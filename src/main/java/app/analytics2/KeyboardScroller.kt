package app.analytics2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView

/**
 * Keeps the focused field of a form above the keyboard: while attached, the scroll container with
 * the given id gets the keyboard's height as bottom padding and scrolls the focused view into sight.
 */
class KeyboardScroller(private val scrollView: Int) {

    private var container: View? = null
    private var originalPaddingBottom = 0

    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        newFocus?.let { scrollTo(it) }
    }

    fun attach(rootView: View) {
        val scroll = rootView.findViewById<View>(scrollView) ?: return
        container = scroll
        originalPaddingBottom = scroll.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(scroll) { view, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, originalPaddingBottom + imeHeight)
            view.findFocus()?.let { scrollTo(it) }
            insets
        }
        scroll.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        ViewCompat.requestApplyInsets(scroll)
    }

    fun detach() {
        container?.let { scroll ->
            ViewCompat.setOnApplyWindowInsetsListener(scroll, null)
            scroll.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
            scroll.setPadding(scroll.paddingLeft, scroll.paddingTop, scroll.paddingRight, originalPaddingBottom)
        }
        container = null
    }

    // The focused view asks its parents, the scroll container among them, to bring it on screen.
    private fun scrollTo(focused: View) {
        val scroll = container
        if (scroll is ScrollView || scroll is NestedScrollView) {
            scroll.post { focused.requestRectangleOnScreen(Rect(0, 0, focused.width, focused.height)) }
        }
    }
}
