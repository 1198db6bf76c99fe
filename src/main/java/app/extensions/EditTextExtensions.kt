package app.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Reports the text after each change and returns the added watcher, so the caller can remove it.
 */
fun EditText.onTextChanged(listener: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            listener(s?.toString() ?: "")
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    return watcher
}

/**
 * Replaces the focus change listener with one that reports whether the view has focus.
 */
fun View.onFocusChanged(listener: (Boolean) -> Unit) {
    setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
}
