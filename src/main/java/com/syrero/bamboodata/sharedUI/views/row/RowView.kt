/*
 * Binds a RowConfig2 into a row built from an inflated NestedProgressBinding. bind fills the three
 * section containers from the config's view factories, then sets the divider visibility, then the
 * click and accessibility state. Every call first clears the previous click listener, clickability
 * and accessibility delegate, so a row bound again does not keep handlers from its last config.
 */
package com.syrero.bamboodata.sharedUI.views.row

import app.analytics2.AccessibilityUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.NestedProgressBinding
import app.ui.row.RowConfig2
import app.ui.row.ViewFactory

class RowView : ConstraintLayout {

    private val binding: NestedProgressBinding =
        NestedProgressBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The clicked view is ignored; only the config's callback runs.
     */
    private fun invokeOnClick(onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") view: View) {
        onClick()
    }

    /**
     * There are three outcomes: both flags true shows divider and hides
     * includedLayout.contentView; showDivider alone shows contentView and hides divider;
     * showDivider false hides both.
     */
    private fun bindVisibility(config: RowConfig2) {
        if (config.showDivider) {
            if (config.useThickDivider) {
                binding.includedLayout.contentView.visibility = GONE
                binding.divider.visibility = VISIBLE
            } else {
                binding.includedLayout.contentView.visibility = VISIBLE
                binding.divider.visibility = GONE
            }
        } else {
            binding.includedLayout.contentView.visibility = GONE
            binding.divider.visibility = GONE
        }
    }

    /**
     * Old children are removed first so rebinding never stacks views. A null factory, or a
     * createView that returns null, leaves the container empty and GONE so it takes no space.
     */
    private fun setSectionContent(sectionLayout: FrameLayout, config: ViewFactory?) {
        sectionLayout.removeAllViews()
        config?.createView(context)?.let {
            sectionLayout.visibility = VISIBLE
            sectionLayout.addView(it)
        } ?: run {
            sectionLayout.visibility = GONE
        }
    }

    /**
     * Hiding contentLayout's descendants from accessibility makes a screen reader announce only
     * this one description for the whole row.
     */
    private fun setSingleContentDescription(description: String) {
        contentDescription = description
        binding.contentLayout.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    fun bind(config: RowConfig2) {
        config.progressBarConfig
        with(binding) {
            with(firstContainer) {
                setSectionContent(this, config.leftConfig)
            }
            with(secondContainer) {
                setSectionContent(this, config.middleConfig)
            }
            with(thirdContainer) {
                setSectionContent(this, config.rightConfig)
            }
        }

        bindVisibility(config)
        // Android's setOnClickListener makes the view clickable again, so isClickable only stays
        // false when the config has no onClick.
        setOnClickListener(null)
        isClickable = false
        accessibilityDelegate = null
        config.onClick?.let {
            setOnClickListener { view -> invokeOnClick(it, view) }
            // The double-tap message is applied only when a click callback exists.
            config.accOnDoubleTapMessage?.let { message ->
                with(AccessibilityUtils) {
                    this@RowView.setMessageAndRole(message)
                }
            }
        }
        config.contentDescription?.let { setSingleContentDescription(it) }
    }
}
