/*
 * Shows a title line and up to two smaller lines taken from a row config. The title goes in third,
 * and first and second hold the optional lines. Either bind method sets the title, shows only the
 * lines whose values are present, and may shrink the title margin.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintThreeTextBinding
import app.ui.row.RowConfig

class StandardStackedTextView : ConstraintLayout {

    private val binding: ConstraintThreeTextBinding =
        ConstraintThreeTextBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Replaces third's layout params wholesale with wrap-content params whose only margin is 2
     * pixels at the bottom. No later bind restores the earlier params.
     */
    private fun applyTitleMargin() {
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, 2)
        binding.third.layoutParams = params
        requestLayout()
    }

    fun bindTextConfig(config: RowConfig.NameAndDescription) {
        binding.third.text = config.name
        binding.third.setTextColor(context.getColor(config.nameTintResId))

        // A null description leaves first's text, color and visibility as an earlier bind left
        // them, and second is never touched here.
        config.description?.let {
            binding.first.text = it
            binding.first.visibility = View.VISIBLE
            binding.first.setTextColor(context.getColor(config.descriptionTintResId))
        }

        if (!config.includeStartMargin) applyTitleMargin()
    }


    fun bindStackedConfig(config: RowConfig.Standard) {
        binding.third.text = config.primary

        // Both lines are hidden up front so a reused view shows only what this config supplies.
        // For example, secondary "A" with tertiary null shows first as "A" and hides second.
        binding.first.visibility = View.GONE
        binding.second.visibility = View.GONE
        config.secondary?.let {
            binding.first.text = it
            binding.first.visibility = View.VISIBLE
        }
        config.tertiary?.let {
            binding.second.text = it
            binding.second.visibility = View.VISIBLE
        }
        if (!config.includeStartMargin) applyTitleMargin()
    }
}
