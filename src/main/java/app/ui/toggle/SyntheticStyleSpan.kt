/*
 * Sets a given typeface on the paint and fakes any bold or italic that the paint's previous
 * typeface had but the new one lacks. Drawing and measuring run the same steps, so the measured
 * widths match the drawn text.
 */
package app.ui.toggle

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SyntheticStyleSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    private fun applyStyle(paint: Paint) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        // The result keeps the old style bits missing from the new typeface. For example, old
        // BOLD_ITALIC (3) with new ITALIC (2) gives 1, so only bold is faked.
        val fakeStyle = oldStyle and typeface.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.setTypeface(typeface)
    }

    override fun updateDrawState(drawState: TextPaint) {
        applyStyle(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
       applyStyle(paint)
    }
}
