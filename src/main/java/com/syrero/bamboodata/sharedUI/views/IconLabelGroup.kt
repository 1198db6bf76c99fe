/*
 * Shows a label flanked by a leading icon and up to two trailing icons, styled from XML attributes
 * in init and by setters afterwards. The leading icon and label share one color tracked in
 * currentColor, which getColor returns, while both trailing icons share a separate tint. Property
 * initializers run before init, so binding and defaultColor exist when the attributes are applied.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.StatsRowBinding
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.StyleableRes
import com.syrero.bamboodata.controllers.CompanyController

class IconLabelGroup @JvmOverloads constructor(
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

    private val binding = StatsRowBinding.inflate(LayoutInflater.from(context), this, true)

    private val labelText: TextView get() = binding.statsLabel

    private val leadingIcon: VectorImageView get() = binding.statsIcon

    private val trailingIcon: VectorImageView get() = binding.firstStatusIcon

    private val trailingIcon2: VectorImageView get() = binding.secondStatusIcon

    /**
     * In the layout editor preview the color comes from the default_company_color resource instead
     * of CompanyController.
     */
    private val defaultColor: Int = if (isInEditMode) {
        context.getColor(ColorRes.default_company_color)
    } else {
        CompanyController.companyColor
    }

    private var currentColor: Int

    init {
        // Without XML attributes nothing is hidden, tinted or sized here, and the layout's own
        // values stay.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, StyleableRes.IconLabelGroup, 0, 0)
            // Both icons default to hidden when the attribute is absent.
            setLeadingIconHidden(ta.getBoolean(StyleableRes.IconLabelGroup_hideLeadingIcon, true))
            setTrailingIconHidden(ta.getBoolean(StyleableRes.IconLabelGroup_hideTrailingIcon, true))
            setTrailingIconColor(
                ta.getColor(
                    StyleableRes.IconLabelGroup_trailingIconColor,
                    context.getColor(ColorRes.default_trailing_icon_color)
                )
            )
            setFontFamily(ta.getString(StyleableRes.IconLabelGroup_fontFamily))
            // getDimension has already converted the XML value to pixels, hence COMPLEX_UNIT_PX;
            // without the attribute the label falls back to 14 sp.
            if (ta.hasValue(StyleableRes.IconLabelGroup_textSize)) {
                labelText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimension(StyleableRes.IconLabelGroup_textSize, 14f)
                )
            } else {
                setTextSize(14f)
            }
            // Absent icon attributes pass resource id 0 to the icons.
            setIconSrc(ta.getResourceId(StyleableRes.IconLabelGroup_iconSrc, 0))
            setTrailingIconSrc(ta.getResourceId(StyleableRes.IconLabelGroup_trailingIconSrc, 0))
            setTrailingIcon2Src(ta.getResourceId(StyleableRes.IconLabelGroup_trailingIcon2Src, 0))
            setText(ta.getString(StyleableRes.IconLabelGroup_text))
            setColor(
                ta.getColor(
                    StyleableRes.IconLabelGroup_color,
                    if (isInEditMode) {
                        context.getColor(ColorRes.default_company_color)
                    } else {
                        CompanyController.companyColor
                    }
                )
            )
            // The TypedArray is released only after every attribute has been read.
            ta.recycle()
        }
        // Stores the default color without re-tinting the views
        currentColor = defaultColor
    }

    fun getColor(): Int = currentColor

    /**
     * Tints only the leading icon and the label; trailing icons keep their own color from
     * setTrailingIconColor.
     */
    fun setColor(color: Int) {
        currentColor = color
        leadingIcon.setImageTint(color)
        labelText.setTextColor(color)
    }

    fun setLeadingIconHidden(hide: Boolean) {
        leadingIcon.visibility = if (!hide) VISIBLE else GONE
    }

    fun setTrailingIconHidden(hide: Boolean) {
        trailingIcon.visibility = if (!hide) VISIBLE else GONE
    }

    fun setFontFamily(fontFamily: String?) {
        // A null family name yields the default typeface, and the style is always NORMAL, so this
        // drops any bold set earlier.
        labelText.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
    }

    fun setIconSrc(drawableRes: Int) {
        leadingIcon.setImage(drawableRes)
    }

    fun setMaxLines(maxLines: Int) {
        labelText.maxLines = maxLines
    }

    fun setText(title: String?) {
        labelText.text = title
    }

    /**
     * Assigning textSize uses sp units, unlike the pixel path in init.
     */
    fun setTextSize(sizeInSp: Float) {
        labelText.textSize = sizeInSp
    }

    fun setTrailingIcon2Src(drawableRes: Int) {
        trailingIcon2.setImage(drawableRes)
    }

    fun setTrailingIconColor(color: Int) {
        trailingIcon.setImageTint(color)
        trailingIcon2.setImageTint(color)
    }

    fun setTrailingIconSrc(drawableRes: Int) {
        trailingIcon.setImage(drawableRes)
    }

}
