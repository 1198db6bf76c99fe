package app.ui.row

import android.content.Context
import android.view.View

/**
 * Implementations build a classic View, and callers must handle null by skipping the view.
 */
interface ViewFactory {
    /**
     * Returns null for view types we don't support.
     */
    fun createView(context: Context): View?
}
