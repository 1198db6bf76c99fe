/*
 * A frame with one text view styled as a pill, used in two ways. applyStyle builds a tappable
 * button from a PillButtonConfig, and applyStatus builds a read-only label from a PillTextConfig.
 * Each constructor inflates the text layout and gives it the plain pill background. In applyStyle,
 * config flags decide whether color fields are used as colors or resolved as color resources, and
 * whether the pill is outlined or just tinted.
 */
package com.syrero.bamboodata.sharedUI.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources

import app.ui.binding.SingleTextBinding
import app.ui.row.ViewConfig
import com.syrero.bamboodata.DrawableRes

internal class PillView :
    FrameLayout {
    private val binding: SingleTextBinding
    private val strokeWidth = 3

    constructor(context: Context) : super(context) {
        binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, true)
        binding.textView.background = AppCompatResources.getDrawable(context, DrawableRes.pillBackground)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, true)
        binding.textView.background = AppCompatResources.getDrawable(context, DrawableRes.pillBackground)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, true)
        binding.textView.background = AppCompatResources.getDrawable(context, DrawableRes.pillBackground)
    }

    @SuppressLint("ResourceAsColor")
    fun applyStyle(config: ViewConfig.PillButtonConfig) {
        // With the company-color flag set, the field already holds a color value and is used as it
        // is; otherwise it is resolved as a color resource.
        val bgColor = if (config.bgColorIsCompanyColor) config.bgTintResId else context.getColor(config.bgTintResId)
        val fgColor = if (config.fgColorIsCompanyColor) config.fgTintResId else context.getColor(config.fgTintResId)

        if (config.showBorder) {
            // mutate gives this view its own drawable state, so the fill and stroke set next do
            // not change other users of the same drawable. The outline resource must be a
            // GradientDrawable, or the cast below throws.
            binding.textView.background = AppCompatResources.getDrawable(context, DrawableRes.pillOutline)?.mutate()
            val drawable = binding.textView.background as GradientDrawable
            drawable.setColor(bgColor)
            // The border is a 3 px stroke in the text color.
            drawable.setStroke(strokeWidth, fgColor)

        } else {
            // Without a border, the plain pill background keeps its shape and takes bgColor as a
            // tint.
            binding.textView.backgroundTintList = ColorStateList.valueOf(bgColor)
        }

        binding.textView.text = config.label
        binding.textView.setTextColor(fgColor)

        // Only the disabled case sets alpha; an enabled config leaves the root's current alpha as
        // it is.
        if (config.isDisabled) {
            binding.root.alpha = .38f
        }
        // The listener covers the whole frame and replaces any earlier one on each call.
        this.setOnClickListener { config.onClick() }
    }

    fun applyStatus(config: ViewConfig.PillTextConfig) {
        binding.textView.text = config.text
        binding.textView.setTextColor(config.fgColor)
        binding.textView.backgroundTintList = ColorStateList.valueOf(config.bgColor)

        // 53 of 255 leaves the background at about a fifth of its opacity; 255 makes it fully
        // opaque.
        binding.textView.background.alpha = if (config.shouldFadeBackground) 53 else 255
    }
}
