/*
 * Renders a header with a company-colored subtitle, icon and optional action text. Each
 * constructor applies the tint, and bind fills the title and icon and shows the action only when
 * the config has button text. The three constructors repeat the same tinting, so a color change
 * must be made in all of them.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.companyColor
import app.ui.binding.FragmentHeaderBinding
import app.ui.config.HeaderViewConfig

class HeaderView : ConstraintLayout {
    private val binding: FragmentHeaderBinding

    constructor (context: Context): super(context) {
        binding = FragmentHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        binding.headerSubtitle.setTextColor(companyColor)
        binding.headerIcon.setImageTint(companyColor)
        binding.headerTitle.setTextColor(companyColor)
    }

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = FragmentHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        binding.headerSubtitle.setTextColor(companyColor)
        binding.headerIcon.setImageTint(companyColor)
        binding.headerTitle.setTextColor(companyColor)
    }

    constructor (context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = FragmentHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        binding.headerSubtitle.setTextColor(companyColor)
        binding.headerIcon.setImageTint(companyColor)
        binding.headerTitle.setTextColor(companyColor)
    }


    /**
     * The view argument is ignored; a null buttonClickListener makes the tap do nothing.
     */
    private fun invokeAction(config: HeaderViewConfig, view: View) {
        config.buttonClickListener?.invoke()
    }

    fun bind(config: HeaderViewConfig) {
        // config.title goes into headerSubtitle, while headerTitle holds the action text.
        binding.headerSubtitle.text = config.title
        binding.headerIcon.setImage(config.iconResId)

        val buttonText = config.buttonText
        if (buttonText != null) {
            binding.headerTitle.visibility = VISIBLE
            binding.headerTitle.text = config.buttonText

            binding.headerTitle.setOnClickListener { view -> invokeAction(config, view) }
        } else {
            binding.headerTitle.visibility = GONE
            binding.headerTitle.setOnClickListener(null)
        }
    }

    /**
     * Only the subtitle's typeface changes, and bind does not reset it.
     */
    fun setTitleAsBold() {
        binding.headerSubtitle.typeface = Typeface.DEFAULT_BOLD
    }
}
