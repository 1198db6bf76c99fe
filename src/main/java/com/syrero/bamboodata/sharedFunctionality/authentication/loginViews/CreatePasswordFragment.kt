/*
 * Lets the user set a new password against four rules: at least eight characters, a digit, an
 * uppercase letter and a lowercase letter. Every text change re-runs the rules, refreshes one
 * indicator icon per rule and enables or disables the submit button. The button and the keyboard
 * action both go through submitIfValid, which re-checks the last text and passes it, with ticketId
 * and secret from the nav args, to a view model scoped to the create-password nav graph. When that
 * view model's result emits, the screen pops back to the login fragment and opens the
 * password-created screen. The keyboard scroller is bound only between onStart and onStop.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.databinding.CreatePasswordFragmentBinding
import app.ui.config.TextEntryConfig
import app.extensions.getColorResource
import app.extensions.viewBoundLazy
import login.CreatePasswordFragmentArgs
import login.CreatePasswordViewModel
import login.LoginActionsConfig
import login.LoginTypeConfig
import app.analytics2.KeyboardScroller
import app.analytics2.OnceValue

class CreatePasswordFragment : ModalWithToolbarFragment() {
    /**
     * asPredicate uses find semantics, so a match anywhere passes: "abc1" satisfies the digit
     * rule. The ranges are ASCII only, so accented letters do not count.
     */
    private val digitPattern = "[0-9]".toPattern().asPredicate()
    private val upperCasePattern = "[A-Z]".toPattern().asPredicate()
    private val lowerCasePattern = "[a-z]".toPattern().asPredicate()
    /**
     * Holds the last text seen by onPasswordChanged. It stays null until the first change, and in
     * that case submitIfValid does nothing.
     */
    private var currentPassword: String? = null
    private val keyboardHelper = KeyboardScroller(IdRes.keyboardScrollView)
    private val navArgs by navArgs<CreatePasswordFragmentArgs>()
    private val binding by viewBoundLazy { CreatePasswordFragmentBinding.bind(requireView()) }
    /**
     * The view model is scoped to the nav graph, so other fragments in that graph share this
     * instance while the graph is on the back stack.
     */
    private val viewModel by navGraphViewModels<CreatePasswordViewModel>(IdRes.createPasswordNavGraph)
    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Runs on every text change, so the indicators and the button follow the text as it is typed.
     */
    private val onPasswordChanged: (String) -> Unit = { password ->
        setSubmitEnabled(validatePassword(password))
        currentPassword = password
    }
    /**
     * The editor action id is ignored, so any keyboard action tries to submit.
     */
    private val onEnterPressed: (Int) -> Unit = { submitIfValid() }

    companion object {
        /**
         * The minimum is inclusive: a password of exactly 8 characters passes the length rule.
         */
        const val PASSWORD_MIN_LENGTH = 8
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createContentView(LayoutIds2.createPasswordFragment, inflater, container)
    }

    override fun onStart() {
        super.onStart()
        keyboardHelper.attach(requireView())
    }

    override fun onStop() {
        super.onStop()
        keyboardHelper.detach()
    }

    private fun validatePassword(password: String): Boolean {
        // For example, "Abc1" fails only the length rule, so only the first icon shows unmet,
        // while "Abcdefg1" meets all four rules.
        val longEnough = password.length >= PASSWORD_MIN_LENGTH
        val hasDigit = digitPattern.test(password)
        val hasUpperCase = upperCasePattern.test(password)
        val hasLowerCase = lowerCasePattern.test(password)
        // The indicators are updated on every call, including the re-check made on submit.
        updateLengthIndicator(longEnough)
        updateDigitIndicator(hasDigit)
        updateUpperCaseIndicator(hasUpperCase)
        updateLowerCaseIndicator(hasLowerCase)
        return longEnough && hasDigit && hasUpperCase && hasLowerCase
    }

    private fun submitIfValid() {
        // Re-validating here matters because the keyboard action reaches this path without going
        // through the disabled button.
        val pass = currentPassword ?: return
        if (validatePassword(pass)) {
            viewModel.createNewPassword(pass, navArgs.ticketId, navArgs.secret)
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not observe twice.
        viewModel.result.observe(viewLifecycleOwner, resultObserver)
    }

    private val resultObserver = Observer<OnceValue<Unit>> {
        navigateOnSuccess(it)
    }

    private fun navigateOnSuccess(event: OnceValue<Unit>) {
        // The navigation runs only when takeOnce yields a value, so an event that was already
        // taken does nothing on re-delivery.
        event.takeOnce()?.apply {
            // Popping to loginFragment with inclusive false removes every screen above login but
            // keeps login, so the password-created screen opens directly on top of it.
            findNavController().popBackStack(IdRes.loginFragment, false)
            val directions = LoginNavigation.toPasswordCreated()
            findNavController().navigate(directions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        focusPasswordField()
        binding.loginTypeView.bindConfig(
            LoginTypeConfig(
                title = requireContext().getString(StringRes.createPasswordTitle),
                subtitle = requireContext().getString(StringRes.createPasswordDescription)
            )
        )
        // The password entry field is built inside the actions view, and its callbacks feed
        // onPasswordChanged and onEnterPressed.
        binding.actionsView.bind(
            LoginActionsConfig(
                primaryEntryConfig = createPasswordInputConfig(),
                infoText = ""
            )
        )
        setupSubmitButton()
    }

    private fun createPasswordInputConfig() = TextEntryConfig(
        leadingIconResId = DrawableRes.passwordIcon,
        hint = requireContext().getString(StringRes.passwordHint),
        defaultText = "",
        tintColor = getColorResource(ColorRes.primary),
        isPasswordField = true,
        inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT,
        onTextChanged = onPasswordChanged,
        onEditorAction = onEnterPressed,
        editTextContentDescription = getString(StringRes.passwordAccessibilityLabel)
    )

    private fun setSubmitEnabled(isValidPassword: Boolean) {
        binding.button.setIsDisabled(!isValidPassword)
    }

    private fun updateLengthIndicator(isTrue: Boolean) {
        binding.firstIcon.setImage(if (isTrue) validIcon else invalidIcon)
        binding.firstIcon.setImageTint(if (isTrue) validTint else invalidTint)
    }

    private fun updateDigitIndicator(isTrue: Boolean) {
        binding.secondIcon.setImage(if (isTrue) validIcon else invalidIcon)
        binding.secondIcon.setImageTint(if (isTrue) validTint else invalidTint)
    }

    private fun updateUpperCaseIndicator(isTrue: Boolean) {
        binding.thirdIcon.setImage(if (isTrue) validIcon else invalidIcon)
        binding.thirdIcon.setImageTint(if (isTrue) validTint else invalidTint)
    }

    private fun updateLowerCaseIndicator(isTrue: Boolean) {
        binding.fourthIcon.setImage(if (isTrue) validIcon else invalidIcon)
        binding.fourthIcon.setImageTint(if (isTrue) validTint else invalidTint)
    }

    private fun setupSubmitButton() {
        binding.apply {
            button.setButtonTitle(requireContext().getString(StringRes.createPasswordButtonTitle))
            button.setPrimaryColor(getColorResource(ColorRes.primary))
            // The button starts disabled because no text has been entered yet.
            setSubmitEnabled(false)
            button.setClickListener { submitIfValid() }
        }
    }

    private fun focusPasswordField() {
        // Focus is requested on the toolbar, not on the entry field.
        binding.toolbar.requestFocusFromTouch()
    }

    /**
     * These are getters, so the colour is resolved again from the context on each read.
     */
    private val invalidIcon get() = DrawableRes.requirementUnmet
    private val invalidTint get() = getColorResource(ColorRes.inactiveIcon)

    private val validIcon get() = DrawableRes.requirementMet
    private val validTint get() = getColorResource(ColorRes.primary)

    override fun navigateUp() {
        // Up closes the whole activity instead of popping this screen off the back stack.
        activity?.finish()
    }
}
