package app.extensions

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * alpha is expected in 0.0–1.0 and is truncated. For example, 0.5 gives 127.
 */
fun Int.withAlpha(alpha: Double): Int =
    Color.argb(
        (alpha * 255).toInt(),
        Color.red(this),
        Color.green(this),
        Color.blue(this)
    )

fun Int.darken(): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    val alpha = Color.alpha(this).toDouble()/255
    // Scales brightness to 80%. Pure black is lifted to 0.1 instead, since scaling zero would
    // leave it unchanged.
    hsv[2] = if (hsv[2] > 0.0f) hsv[2] * 0.8f else 0.1f
    // HSVToColor drops alpha, so the original alpha is put back here.
    return Color.HSVToColor(hsv).withAlpha(alpha)
}

/**
 * The accent of a colour that the accent mapping does not hold: the colour darkened.
 */
fun Int.fallbackColor(): Int = darken()

/**
 * Black or white, whichever reads better on this colour: white when the colour's luminance is
 * below one half.
 */
fun Int.contrastColor(): Int =
    if (ColorUtils.calculateLuminance(this) < 0.5) Color.WHITE else Color.BLACK
