/*
 * Draws a strip in the surface colour whose measured height is set to 4 dp, converted by dpToPx,
 * on every measure pass, whatever height the parent asks for; setHeightOfSeparator can overwrite
 * the measured height while keeping the measured width.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.extensions.dpToPx
import com.syrero.bamboodata.ColorRes

class BambooSeparatorThick @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    init {
        setBackgroundColor(context.getColor(ColorRes.surface))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, context.dpToPx(4f))
    }

    /**
     * The height set here lasts only until the next onMeasure, which sets the 4 dp height again.
     */
    fun setHeightOfSeparator(heightMeasureSpec: Int) {
        setMeasuredDimension(measuredWidth, heightMeasureSpec)
    }
}
