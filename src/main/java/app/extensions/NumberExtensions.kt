/*
 * Formats integers as zero-padded two-digit text and converts dp to pixels.
 */
package app.extensions

import android.content.res.Resources

fun Int.formatTwoDigits(): String {
    return String.format("%02d", this)
}

fun Int.dpToPixels(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
