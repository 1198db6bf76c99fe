/*
 * A borderless button whose look is set entirely in code: 15sp text, centered by gravity, medium
 * sans-serif, all caps, company-colored text and fixed padding.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.StyleIds
import com.syrero.bamboodata.controllers.CompanyController

class BambooBorderlessButton
    /**
     * `StyleIds.styleThird` is passed as the default style attribute, so every instance starts
     * from it before `init` overrides the values below.
     */
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs, StyleIds.styleThird) {

    init {
        textSize = 15.0f
        textAlignment = TEXT_ALIGNMENT_GRAVITY
        gravity = Gravity.CENTER
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // In the layout editor a fixed color is shown instead of the company color
        setTextColor(if (isInEditMode) context.getColor(ColorRes.editModeText) else CompanyController.companyColor)
        isAllCaps = true
        // `setPadding` takes raw pixels, so this padding does not scale with screen density.
        setPadding(13, 13, 13, 13)
    }
}
