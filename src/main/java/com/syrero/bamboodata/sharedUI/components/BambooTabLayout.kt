package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.util.AttributeSet
import app.extensions.contrastColor
import app.extensions.getColorCompat
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.controllers.CompanyController
import com.google.android.material.tabs.TabLayout

open class BambooTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    init {
        // The indicator uses the contrast of the company color so it stays visible on the
        // company-colored background. The company color is read once, at construction.
        setSelectedTabIndicatorColor(CompanyController.companyColor.contrastColor())
        setBackgroundColor(CompanyController.companyColor)
        elevation = 8f
        tabGravity = GRAVITY_FILL
        tabMode = MODE_FIXED
        // The tab words take the same contrast colour, so they read on the company colour; the
        // unselected ones are dimmed.
        val onCompanyColor = CompanyController.companyColor.contrastColor()
        setTabTextColors(androidx.core.graphics.ColorUtils.setAlphaComponent(onCompanyColor, 0xB3), onCompanyColor)
    }

    //Call this method to change the colors of the tab layout when it's being used in the main hiring view
    fun setupForHiringInMain() {
        setBackgroundColor(context.getColorCompat(ColorRes.surface))
        // The first argument colors unselected tabs and the second colors the selected tab.
        setTabTextColors(context.getColorCompat(ColorRes.textOnColor), CompanyController.companyColor)
        setSelectedTabIndicatorColor(CompanyController.companyColor)
    }

    //Call this method to set the background color and tab text colors used in an inline view
    fun setupForInlineView() {
        setBackgroundColor(context.getColorCompat(ColorRes.surfaceAlt))
        // Both states use the same color, so only the indicator shows which tab is selected.
        setTabTextColors(context.getColorCompat(ColorRes.textAlt), context.getColorCompat(ColorRes.textAlt))
        setSelectedTabIndicatorColor(CompanyController.companyColor)
    }

}
