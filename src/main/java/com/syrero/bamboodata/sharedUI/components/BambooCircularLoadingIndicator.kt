/*
 * Shows a spinning, indeterminate progress bar tinted with the company colour. In the layout
 * editor it uses a fixed colour resource instead of reading CompanyController.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.controllers.CompanyController

class BambooCircularLoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.progressBarStyle,
    defStyleRes: Int = 0
) : ProgressBar(context, attrs, defStyle, defStyleRes) {

    /**
     * Read once at construction, so later changes to the company colour do not retint an existing
     * indicator.
     */
    private val color = if (isInEditMode) {
        context.getColor(ColorRes.defaultCompanyColor)
    } else {
        CompanyController.companyColor
    }

    init {
        isIndeterminate = true
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}
