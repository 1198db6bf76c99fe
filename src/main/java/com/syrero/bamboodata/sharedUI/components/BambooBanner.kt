/*
 * A banner view that inflates an icon, title and subtitle layout and colors it from two sources:
 * the company color and the contrast color resource. `init` paints the divider in the company
 * color and applies the non-inverted scheme. Callers can later swap foreground and background with
 * `setColors`.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VectorTextBinding
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.controllers.CompanyController

class BambooBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Captured once when the view is built, so a banner keeps the color it started with.
     */
    private val companyColor: Int = CompanyController.companyColor
    private val defaultColor: Int = context.getColor(ColorRes.companyContrast)

    private val binding: VectorTextBinding = VectorTextBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        binding.divider.setBackgroundColor(companyColor)
        setColors(false)
    }

    /**
     * Passing null hides the icon instead of keeping the previous image.
     */
    fun setBannerIcon(icon: Int?) {
        icon?.let { bannerIcon ->
            binding.icon.setImage(bannerIcon)
            binding.icon.visibility = VISIBLE
        } ?: run {
            binding.icon.visibility = GONE
        }
    }

    fun setColors(invertColors: Boolean, altColor: Int? = null) {
        // With false, text and icon use `altColor` or the company color on the contrast
        // background. With true the two swap: text uses the contrast color on an `altColor` or
        // company-colored background. `altColor` only replaces the company color, never the
        // contrast color.
        val color = if (invertColors) defaultColor else altColor ?: companyColor
        binding.titleText.setTextColor(color)
        binding.subtitleText.setTextColor(color)
        binding.icon.setImageTint(color)

        val backgroundColor = if (invertColors) altColor ?: companyColor else defaultColor
        binding.container.setBackgroundColor(backgroundColor)
    }

    fun setSubtitle(text: String?) {
        text?.let {
            binding.subtitleText.text = it
            binding.subtitleText.visibility = VISIBLE
        } ?: run {
            binding.subtitleText.visibility = GONE
        }
    }

    /**
     * Unlike `setSubtitle`, this never changes visibility, so null just clears the text.
     */
    fun setTitle(text: String?) {
        binding.titleText.text = text
    }
}
