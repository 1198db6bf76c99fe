/*
 * Shows a text label on a circle drawable tinted with the company color, or with a preview color
 * in the layout editor.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SingleTextBinding2
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.controllers.CompanyController

/**
 * This view is a simple circle with a text label
 */
class BambooCircularLabelView : ConstraintLayout {

    /**
     * Read once at construction; no setter changes it afterwards.
     */
    private val circleColor: Int = if (isInEditMode) {
        context.getColor(ColorRes.company_color_preview)
    } else {
        CompanyController.companyColor
    }

    private val binding = SingleTextBinding2.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // The shape comes from the drawable and the color from the tint, so one circle drawable
        // serves any color.
        setBackgroundResource(DrawableRes.circle_background)
        backgroundTintList = ColorStateList.valueOf(circleColor)
    }

    /**
     * Passing null clears the text.
     */
    fun setLabelText(text: String?) {
        binding.titleText.text = text
    }
}
