/*
 * Tints a drawable with an SRC_IN color filter, which keeps the drawable's alpha shape but paints
 * it solid in the tint color. A fully transparent tint clears any filter instead.
 */
package app.extensions

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

fun Drawable.setTintColor(@ColorInt tintColor: Int) {
    when {
        tintColor == Color.TRANSPARENT -> colorFilter = null
        // BlendModeColorFilter exists from API 29; older releases use the PorterDuff overload.
        android.os.Build.VERSION.SDK_INT >= 29 ->
            colorFilter =
                BlendModeColorFilter(tintColor, BlendMode.SRC_IN)
        else -> setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }
}
