/*
 * Shows a header row with an icon and a title, marked as an accessibility heading. The icon and
 * title share a tint colour that defaults to the company colour. XML attributes can hide the icon,
 * override the colour, set the image and set the title. Init applies them through the property
 * setters so that each value reaches the inflated views.
 */
package com.syrero.bamboodata.sharedUI.components

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.IconTextRowBinding
import com.syrero.bamboodata.StyleableRes
import com.syrero.bamboodata.controllers.CompanyController

class BambooHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = IconTextRowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The setter keeps the icon's visibility in step with the flag, and GONE removes the icon from
     * layout.
     */
    var shouldHideIcon: Boolean = false
        set(value) {
            field = value
            binding.icon.visibility = if (value) GONE else VISIBLE
        }
    /**
     * The initial value is stored without running the setter. The views are therefore tinted only
     * when color is assigned, which init does only if attributes are given.
     */
    var color: Int = CompanyController.companyColor
        set(value) {
            field = value
            binding.icon.setImageTint(value)
            binding.title.setTextColor(field)
        }

    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        // The accessibility heading property needs API level 28 (P), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isAccessibilityHeading = true
        }
        attrs?.let {
            val attrArray = context.obtainStyledAttributes(it, StyleableRes.BambooHeaderView, 0, 0)
            shouldHideIcon = attrArray.getBoolean(StyleableRes.BambooHeaderView_hideIcon, false)
            color = attrArray.getColor(StyleableRes.BambooHeaderView_color, CompanyController.companyColor)
            binding.icon.setImage(attrArray.getResourceId(StyleableRes.BambooHeaderView_image, 0))
            setTitleText(attrArray.getString(StyleableRes.BambooHeaderView_titleText))
            attrArray.recycle()
        }
    }

    // The value is applied as a background resource id on the container.
    @SuppressLint("ResourceType")
    override fun setBackgroundColor(color: Int) {
        binding.container.setBackgroundResource(color)
    }

    /**
     * Changes only the title's colour; the color property and the icon tint stay as they were.
     */
    fun setTitleTextColor(color: Int) {
        binding.title.setTextColor(color)
    }

    fun setTitleText(text: String?) {
        binding.title.text = text
    }
}
