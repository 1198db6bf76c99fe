package app.extensions

import android.content.res.Resources
import android.util.TypedValue

object SpUtils {
    /**
     * Uses the system display metrics, so the user's font scale is included.
     */
    fun spToPixels(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
}
