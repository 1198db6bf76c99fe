/*
 * Draws a thin separator line filled with the separator colour resource.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.extensions.dpToPx
import com.syrero.bamboodata.ColorRes

class BambooSeparator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    init {
        setBackgroundColor(context.getColor(ColorRes.separator))
    }

    /**
     * The height is always half a dp converted to pixels, whatever the parent asks, so layout
     * heights have no effect.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, context.dpToPx(0.5f))
    }

    /**
     * The height set here lasts only until the next measure pass, which applies onMeasure again.
     */
    fun setHeightOfSeparator(heightMeasureSpec: Int) {
        setMeasuredDimension(measuredWidth, heightMeasureSpec)
    }
}
