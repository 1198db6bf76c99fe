/*
 * Lays out and drives a login form block made of two entry fields, optional text links, an action
 * button, an inline error and a show/hide password hint. bind applies a LoginActionsConfig to all
 * of these and sets up the password toggle last, because the toggle depends on which entries ended
 * up visible. The toggle keeps no flag of its own: its state is read back from the hint's text.
 * When accessibility is enabled, bind also wires the error's tap action, moves focus to the error
 * and sets role descriptions. Callers then use setLoading, setDisabled and the focus methods to
 * adjust the button or fields.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import app.analytics2.AccessibilityUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.LoginFormBinding
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.models.BambooButtonConfig
import login.LoginActionsConfig

class LoginActionsView : ConstraintLayout {

    private val binding = LoginFormBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * With a null config the button is hidden, but icon 0, tinted true and disabled false are
     * still passed, so values from an earlier bind are overwritten. The tint is applied only when
     * it is given.
     */
    private fun bindButton(bambooButtonConfig: BambooButtonConfig?, tintColor: Int?) {
        with(binding.actionButton) {
            setButtonTitle(bambooButtonConfig?.title)
            tintColor?.let { setPrimaryColor(it) }
            setButtonIcon(bambooButtonConfig?.iconResId ?: 0)
            setIsIconTinted(bambooButtonConfig?.isIconTinted ?: true)
            setIsDisabled(bambooButtonConfig?.isDisabled ?: false)
            setOnClickListener { onButtonClicked(bambooButtonConfig, this) }
            visibility = if (bambooButtonConfig != null) VISIBLE else GONE
        }
    }

    private fun onButtonClicked(
        config: BambooButtonConfig?,
        view: View,
    ) {
        config?.onClickListener?.invoke()
    }

    private fun bindPasswordToggle(config: LoginActionsConfig) {
        // The show/hide password toggle is only shown while an entry field is showing
        if (binding.firstEntry.isVisible ||
            binding.secondEntry.isVisible
        ) {
            binding.formHint.visibility = VISIBLE
            config.tintColor?.toInt()?.let { binding.formHint.setTextColor(it) }
            binding.formHint.text = context.getString(StringRes.SHOW_PASSWORD)
            AccessibilityUtils.setRoleDescription(
                binding.formHint,
                context.getString(StringRes.ROLE_BUTTON)
            )
        } else {
            binding.formHint.visibility = GONE
        }

        // The listener is attached even when the hint is hidden, which is harmless because a GONE
        // view takes no clicks.
        binding.formHint.setOnClickListener { onPasswordToggleClick(this, it) }
    }

    private fun onPasswordToggleClick(loginActionsView: LoginActionsView, it: View?) {
        loginActionsView.togglePasswordVisibility()
    }

    /**
     * A null text hides the view. A null onClick keeps the link visible, but tapping it does
     * nothing.
     */
    private fun bindOptionalLink(
        textView: TextView,
        reminderText: String?,
        onClick: (() -> Unit)?
    ) {
        if (reminderText != null) {
            textView.visibility = VISIBLE
            textView.text = reminderText
            textView.setOnClickListener { invokeOnClick(onClick, it) }
        } else {
            textView.visibility = GONE
        }
    }

    private fun invokeOnClick(
        onClick: (() -> Unit)?,
        it: View?,
    ) {
        onClick?.invoke()
    }

    private fun togglePasswordVisibility() {
        // The direction is chosen by comparing the hint's current text with the show string. Only
        // one field changes, and the first entry takes precedence when both are visible.
        if (binding.formHint.text == context.getString(StringRes.SHOW_PASSWORD)) {
            binding.formHint.text = context.getString(StringRes.HIDE_PASSWORD)
            if (binding.firstEntry.isVisible) {
                binding.firstEntry.setPasswordVisible(true)
            } else if (binding.secondEntry.isVisible) {
                binding.secondEntry.setPasswordVisible(true)
            }
        } else {
            binding.formHint.text = context.getString(StringRes.SHOW_PASSWORD)
            if (binding.firstEntry.isVisible) {
                binding.firstEntry.setPasswordVisible(false)
            } else if (binding.secondEntry.isVisible) {
                binding.secondEntry.setPasswordVisible(false)
            }
        }
    }

    fun bind(config: LoginActionsConfig) {
        binding.firstEntry.bind(config.primaryEntryConfig)
        config.primaryEntryContentDescription?.let(binding.firstEntry::setContentDescription)
        binding.secondEntry.bind(config.secondaryEntryConfig)
        config.secondaryEntryContentDescription?.let(binding.secondEntry::setContentDescription)

        bindOptionalLink(binding.formMessage, config.reminderText, config.onReminderClicked)
        bindButton(config.bambooButtonConfig, config.tintColor)
        config.bambooButtonContentDescription?.let { binding.actionButton.contentDescription = it }
        bindOptionalLink(
            binding.formFooter,
            config.secondaryActionText,
            config.onSecondaryActionClicked
        )
        // The info text uses the link binder only for show/hide, passing no click action.
        bindOptionalLink(binding.formTitle, config.infoText, null)

        val errorConfig = config.errorConfig
        binding.inlineError.bind(errorConfig)

        if (AccessibilityUtils.isAccessibilityEnabled()) {
            // When onTap is null, the listener is cleared so that a tap action from an earlier
            // bind does not stay attached.
            errorConfig?.let { config ->
                config.onTap?.let { action ->
                    binding.inlineError.setOnClickListener { invokeClickAction(action, it) }
                } ?: binding.inlineError.setOnClickListener(null)
                // Focus moves to the error whenever an error config exists, so assistive users
                // hear it first.
                binding.inlineError.requestFocusFromTouch()
            }
            AccessibilityUtils.makeNotClickable(binding.formTitle)

            if (config.onReminderClicked != null) {
                AccessibilityUtils.setRoleDescription(
                    binding.formMessage,
                    context.getString(StringRes.ROLE_BUTTON)
                )
            }
        }
        // This must run after the entries are bound, because it reads their visibility to decide
        // whether the toggle is shown.
        bindPasswordToggle(config = config)
    }

    private fun invokeClickAction(action: () -> Unit, view: View) = action.invoke()

    /**
     * Callers pass true when the form has no entry field, so that focus goes to the action button
     * instead of the first entry.
     */
    fun requestAccessibilityFocus(hasNoEntryView: Boolean) {
        if (hasNoEntryView) {
            binding.actionButton.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
        } else {
            binding.firstEntry.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
        }
    }

    fun requestFieldFocus() {
        // This always targets the second entry, not the first one.
        binding.secondEntry.requestFocus()
    }

    fun setLoading(isLoading: Boolean) {
        binding.actionButton.setLoadingState(isLoading)
    }

    fun setDisabled(disabled: Boolean) {
        binding.actionButton.setIsDisabled(disabled)
    }
}
