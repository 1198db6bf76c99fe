/*
 * Gathers small extensions for the login views; each wraps one platform or library call, and they
 * share no state.
 */
package app.extensions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment

fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()

/**
 * Back to the default status bar colour (the company colour, darkened).
 */
fun Activity.resetStatusBar() {
    setStatusBarColor()
}

fun EditText.setMaxLength(maxLength: Int) {
    // Removes any earlier LengthFilter before appending the new one, so calling it twice leaves
    // only the latest limit; other filters keep their order.
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() +
        InputFilter.LengthFilter(maxLength)
}

/**
 * Calls back with the whole text after every change.
 */
fun EditText.addTextChangedCallback(callback: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Reports from afterTextChanged, so the callback sees the text once the edit is applied; a
        // null Editable arrives as an empty string.
        override fun afterTextChanged(s: Editable?) {
            callback(s?.toString() ?: "")
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

fun Fragment.drawableResource(id: Int): Drawable? = ContextCompat.getDrawable(requireContext(), id)
