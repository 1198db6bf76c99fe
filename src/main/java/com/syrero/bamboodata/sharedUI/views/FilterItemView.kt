/*
 * Inflates a filter row and tints its icon with the company color.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.RowBinding
import com.syrero.bamboodata.controllers.CompanyController

class FilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): RelativeLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    private val binding = RowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The color is read once at construction, so a later change to CompanyController.companyColor
     * does not re-tint an existing view.
     */
    init {
        binding.iconImage.setImageTint(CompanyController.companyColor)
    }
}
