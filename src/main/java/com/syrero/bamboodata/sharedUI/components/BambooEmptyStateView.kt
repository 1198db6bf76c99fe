/*
 * Shows an empty-state screen with an icon, two text lines, an optional tinted action button and
 * an optional tappable footer text. Content comes from XML attributes read once in init, from
 * setLabels and setIconImage, or from applyConfig. applyConfig takes an EmptyStateConfig, or falls
 * back to string and drawable resources when given null. The action button starts hidden and
 * tinted with the company colour, and only applyConfig can reveal it.
 */
package com.syrero.bamboodata.sharedUI.components

import app.emptystate.EmptyStateConfig
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.extensions.companyColor
import app.ui.binding.ButtonFrameBinding
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.StyleableRes

class BambooEmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = ButtonFrameBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Backed by the button's own visibility rather than a field; hiding uses GONE, so a hidden
     * button takes no layout space.
     */
    private var hasActionButton: Boolean
        get() = binding.actionButton.visibility == View.VISIBLE
        set(value) {
            binding.actionButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    private var actionButtonColor: Int
        get() {
            // Falls back to the company colour when the button has no tint list.
            return binding.actionButton.backgroundTintList?.defaultColor ?: companyColor
        }
        set(value) {
            binding.actionButton.backgroundTintList = ColorStateList.valueOf(value)
        }

    private var actionButtonTitle: String?
        get() {
            return binding.actionButton.text.toString()
        }
        set(value) {
            binding.actionButton.text = value
        }

    init {
        hasActionButton = false
        actionButtonColor = companyColor
        attrs?.let {
            // Missing attributes yield resource id 0 and null strings, which are passed on
            // unchanged.
            val attrArray = context.obtainStyledAttributes(it, StyleableRes.BambooEmptyStateView, 0, 0)
            setIconImage(attrArray.getResourceId(StyleableRes.BambooEmptyStateView_image, 0))
            setMainText(attrArray.getString(StyleableRes.BambooEmptyStateView_mainText))
            setSubtitle(attrArray.getString(StyleableRes.BambooEmptyStateView_subtitle))
            // The typed array must be recycled after its last read.
            attrArray.recycle()
        }
    }

    private fun clearIconTint() {
        binding.iconView.imageTintList = null
    }

    /**
     * Drives the footer text, not the action button. The footer is shown, coloured and made
     * clickable only when both a title and a click handler are given, and is hidden otherwise.
     */
    private fun showActionButton(title: String?, onClick: (() -> Unit)?) {
        if (title == null || onClick == null) {
            binding.footerText.visibility = View.GONE
        } else {
            binding.footerText.visibility = View.VISIBLE
            binding.footerText.text = title
            binding.footerText.setTextColor(companyColor)
            binding.footerText.setOnClickListener { onClick() }
        }
    }

    private fun setActionButtonClickListener(listener: OnClickListener?) {
        binding.actionButton.setOnClickListener(listener)
    }

    /**
     * Writes to the subtitleText view, while setSubtitle writes to titleText.
     */
    private fun setMainText(text: String?) {
        binding.subtitleText.text = text
    }

    private fun setSubtitle(text: String?) {
        // A null text keeps the previous title text, but the view is made visible in either case.
        text?.let {
            binding.titleText.text = it
        }
        binding.titleText.visibility = View.VISIBLE
    }

    fun setIconImage(imageId: Int) {
        binding.iconView.setImage(imageId)
    }

    fun setLabels(title: String, subTitle: String?) {
        setMainText(title)
        setSubtitle(subTitle)
    }

    fun applyConfig(config: EmptyStateConfig?) {
        if (config != null) {
            setMainText(config.title)
            setSubtitle(config.subtitle)
            // A missing icon id is passed on as 0.
            setIconImage(config.iconId ?: 0)
            // Only an explicit false clears the tint; null or true keeps the layout's tint.
            if (config.iconTinted == false) {
                clearIconTint()
            }
            // When no button text is given, the button's visibility and title are left as they
            // were.
            config.actionButtonText?.let {
                hasActionButton = true
                actionButtonTitle = it
            }
            // The listener is replaced even when it is null, which clears any earlier listener.
            setActionButtonClickListener(config.actionButtonClickListener)
            showActionButton(config.footerText, config.footerClick)
        } else {
            // Without a config, only the texts and the icon are reset; the button, footer and icon
            // tint keep their current state.
            setMainText(context.getString(StringRes.emptyStateTitle))
            setSubtitle(context.getString(StringRes.emptyStateSubtitle))
            setIconImage(DrawableRes.defaultIcon)
        }
    }
}
