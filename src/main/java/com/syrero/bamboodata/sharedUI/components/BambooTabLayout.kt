package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.util.AttributeSet
import extensions.contrastColor
import extensions.getColorValue
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.controllers.CompanyController
import com.google.android.material.tabs.TabLayout

open class BambooTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    init {
        // The indicator uses the contrast of the company color so it stays visible on the
        // company-colored background. The company color is read once, at construction.
        setSelectedTabIndicatorColor(contrastColor(CompanyController.companyColor))
        setBackgroundColor(CompanyController.companyColor)
        elevation = 8f
        tabGravity = GRAVITY_FILL
        tabMode = MODE_FIXED
        setTabTextColors(context.getColorValue(ColorRes.textPrimary), context.getColorValue(ColorRes.textSecondary))
    }

    //Call this method to change the colors of the tab layout when it's being used in the main hiring view
    fun setupForHiringInMain() {
        setBackgroundColor(context.getColorValue(ColorRes.surface))
        // The first argument colors unselected tabs and the second colors the selected tab.
        setTabTextColors(context.getColorValue(ColorRes.textOnColor), CompanyController.companyColor)
        setSelectedTabIndicatorColor(CompanyController.companyColor)
    }

    //Call this method to set the background color and tab text colors used in an inline view
    fun setupForInlineView() {
        setBackgroundColor(context.getColorValue(ColorRes.surfaceAlt))
        // Both states use the same color, so only the indicator shows which tab is selected.
        setTabTextColors(context.getColorValue(ColorRes.textAlt), context.getColorValue(ColorRes.textAlt))
        setSelectedTabIndicatorColor(CompanyController.companyColor)
    }

}
