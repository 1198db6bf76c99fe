/*
 * Shows a login step's type card: bindConfig fills the title and subtitle from a LoginTypeConfig,
 * shows an optional alternate-option label and sets accessibility text. setAltEnabled decides
 * whether a click on that label reaches the config's callback.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.AccessibilityUtils
import app.ui.binding.DetailCardBinding
import com.syrero.bamboodata.StringRes
import login.LoginTypeConfig

class LoginTypeView : ConstraintLayout {

    /**
     * Inflated and attached in the property initializer, so the card's children exist under every
     * constructor before any bind.
     */
    private val binding = DetailCardBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var altEnabled = true

    fun bindConfig(config: LoginTypeConfig) {
        binding.titleText.setText(config.title)
        binding.descriptionText.setText(config.subtitle)
        binding.descriptionText.visibility = config.subtitle?.let { VISIBLE } ?: GONE

        // Without button text the label is hidden but keeps any listener from an earlier bind.
        config.buttonText?.let {
            bindAltOption(it, config.tintColor, config.onAltOptionClicked)
        } ?: run {
            binding.detailLabel.visibility = GONE
        }

        // Runs only while an accessibility service is on. For a title "Login" with no subtitle and
        // no descriptions, the container gets "Login " with a trailing space.
        if (AccessibilityUtils.isAnyServiceEnabled) {
            binding.detailLabel.contentDescription = config.buttonContentDescription ?: config.buttonText
            binding.detailContainer.contentDescription = "${config.titleContentDescription ?: config.title} ${config.subtitleContentDescription ?: config.subtitle ?: ""}"
        }
        AccessibilityUtils.setRoleDescription(binding.detailLabel, context.getString(StringRes.ROLE_DESCRIPTION))
    }

    private fun bindAltOption(text: String, color: Int?, onAltOptionClicked: (() -> Unit)?) {
        binding.detailLabel.visibility = VISIBLE
        binding.detailLabel.text = text
        color?.let { binding.detailLabel.setTextColor(it) }
        binding.detailLabel.setOnClickListener { onAltOptionClick(onAltOptionClicked, it) }
    }

    /**
     * While altEnabled is false a click does nothing, even though the label stays visible.
     */
    private fun onAltOptionClick(it: (() -> Unit)?, view: View) {
        if (altEnabled) {
            it?.invoke()
        }
    }

    fun setAltEnabled(enabled: Boolean) {
        altEnabled = enabled
    }
}
