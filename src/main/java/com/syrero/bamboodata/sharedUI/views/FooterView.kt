/*
 * Renders a footer of two buttons and a message. bindConfig hands the config to the binding
 * through setModel and wires each button's listener, disabled state and content description, while
 * the other setters adjust one button afterwards. The primary button's config is required and the
 * secondary's is optional, and fields left null keep whatever an earlier call set.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ButtonDialogBinding
import app.ui.config.FooterViewConfig
import app.ui.row.ViewConfig

class FooterView : ConstraintLayout {

    private val binding: ButtonDialogBinding

    constructor(context: Context) : super(context) {
        binding = ButtonDialogBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ButtonDialogBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = ButtonDialogBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindConfig(config: FooterViewConfig) {
        binding.setModel(config)
        /* For First button:*/
        binding.primaryButton.setClickListener(config.button1Config.onClickListener)
        binding.primaryButton.setIsDisabled(config.button1Config.isDisabled)
        /* For Second button:*/
        binding.secondaryButton.setIsDisabled(config.button2Config?.isDisabled == true)
        // With no listener the previous one stays in place, so rebinding does not clear it.
        config.button2Config?.onClickListener?.let { clickListener ->
            binding.secondaryButton.setClickListener(clickListener)
        }
        // Hidden for both null and empty descriptions.
        binding.messageText.visibility = if (config.description.isNullOrEmpty()) GONE else VISIBLE
        config.button1Config.buttonContentDescription?.let {
            binding.primaryButton.contentDescription = it
        }
        config.button2Config?.buttonContentDescription?.let {
            binding.secondaryButton.contentDescription = it
        }
    }

    /**
     * Passes the loading state on to both footer buttons.
     */
    fun setLoadingState(isLoading: Boolean) {
        binding.primaryButton.setLoadingState(isLoading)
        binding.secondaryButton.setLoadingState(isLoading)
    }

    fun setButton1AsDisabledAndClickable(isDisabled: Boolean) {
        binding.primaryButton.setIsDisabledAndClickable(isDisabled)
    }

    /**
     * Inside with, bindConfig resolves to the primary button's own method taking a ButtonConfig,
     * not to FooterView.bindConfig.
     */
    fun setButton1Config(config: ViewConfig.ButtonConfig) = with(binding.primaryButton) {
        bindConfig(config)
    }

    fun setButton2AsDisabledAndClickable(isDisabled: Boolean) {
        binding.secondaryButton.setIsDisabledAndClickable(isDisabled)
    }

    /**
     * Same as setButton1Config, but for the secondary button.
     */
    fun setButton2Config(config: ViewConfig.ButtonConfig) = with(binding.secondaryButton) {
        bindConfig(config)
    }

}
