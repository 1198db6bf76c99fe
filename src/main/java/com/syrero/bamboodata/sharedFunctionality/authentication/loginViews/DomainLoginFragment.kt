/*
 * Shows a company-domain field and one button; in SAML mode the button starts single sign-on,
 * otherwise it submits the typed domain for validation. The view model is scoped to the login
 * navigation graph's back stack entry, so other destinations in that graph share it and its
 * entered domain. Validation results arrive as one-shot values: true navigates to the support
 * action, and false clears the button's loading state and redraws. The screen configs are getters
 * rebuilt on every read, so they always reflect the current domain and error.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics2.OnceValue
import app.extensions.hideKeyboard
import app.extensions.navigateIfValid
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.models.BambooButtonConfig
import com.syrero.bamboodata.stores.AuthenticationStore
import app.ui.config.InlineErrorConfig
import app.ui.config.TextEntryConfig
import login.DomainLoginFragmentArgs
import login.DomainLoginViewModel
import login.LoginActionsConfig
import login.LoginTypeConfig
import app.extensions.isNotNullOrBlank

/**
 * Domain entry screen.
 * Submits the entered company domain or starts the SAML login.
 */
class DomainLoginFragment : LoginFragment() {
    /**
     * The analytics name follows the same navigation flag that picks the SAML or domain texts
     * below.
     */
    override val screenName: String get() = if (navArgs.isSAMLLogin) "screen_Domain_SAML" else "screen_Domain_Validation"

    private val navArgs: DomainLoginFragmentArgs by navArgs()
    /**
     * Lazy because the nav controller only exists once the fragment is attached; getBackStackEntry
     * throws if login_nav_graph is not on the back stack.
     */
    private val navGraphEntry by lazy { findNavController().getBackStackEntry(IdRes.login_nav_graph) }
    private val viewModel: DomainLoginViewModel by viewModels(ownerProducer = { navGraphEntry })

    /**
     * Loading is switched on here but switched off only by a false validation result; a true
     * result navigates away instead.
     */
    private val onLoginClick: () -> Unit = {
        hideKeyboard()
        binding.firstView.setLoading(true)

        if (navArgs.isSAMLLogin) {
            // SSO needs the hosting activity, so this must run while the fragment is attached.
            loginViewModel.startSsoLogin(requireActivity())
        } else {
            loginViewModel.submitDomain()
        }
        refreshViews()
    }

    private val onHelpClick: () -> Unit = {
        val action = LoginFactories.samlAction()

        findNavController().navigateIfValid(action)
    }

    /** Updates domain and enables/disables button validation. */
    private val onDomainChanged: (String) -> Unit = {
        loginViewModel.setDomain(it)
        binding.firstView.setDisabled(!isDomainSet())
    }

    /**
     * The editor action id is ignored, so any keyboard action submits exactly like tapping the
     * button.
     */
    private val onImageClick: (Int) -> Unit = { onLoginClick() }

    /**
     * A null, empty or whitespace-only domain counts as unset, which keeps the button disabled.
     */
    private fun isDomainSet(): Boolean = loginViewModel.enteredDomain.isNotNullOrBlank()

    // --- Observers ---

    private val validationObserver = Observer<OnceValue<Boolean>> { onLoginStateChanged(it) }

    // --- Navigation ---

    private fun navigateToSupport() {
        val action = LoginFactories.supportAction()
        findNavController().navigateIfValid(action)
    }

    // --- Configuration Factories ---

    private fun createButtonConfig(buttonText: String, onClick: () -> Unit): BambooButtonConfig =
        BambooButtonConfig(
            title = buttonText,
            isDisabled = !isDomainSet(),
            onClickListener = onClick,
        )

    private fun getButtonText(): String = if (navArgs.isSAMLLogin) requireContext().getString(StringRes.saml_login_button) else requireContext().getString(StringRes.domain_next_button)

    /**
     * The trailing label switches to the staging text only when AuthenticationStore.envType equals
     * "STAGING". The URI variation with no suggestions keeps autocorrect from altering the typed
     * domain.
     */
    private fun createDomainField(
        currentDomain: String,
        tintColor: Int,
        context: Context,
    ): TextEntryConfig =
        TextEntryConfig(
            leadingIconResId = DrawableRes.ic_domain_submit,
            hint = context.getString(StringRes.domain_hint),
            defaultText = currentDomain,
            tintColor = tintColor,
            trailingText = if (AuthenticationStore.envType == "STAGING") context.getString(StringRes.domain_label_staging) else context.getString(StringRes.domain_label),
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_URI or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
            onTextChanged = onDomainChanged,
            onEditorAction = onImageClick,
            editTextContentDescription = getString(StringRes.domain_submit_description),
        )

    /**
     * Returns null while there is no login error, so no inline error is shown; the error's help
     * action leads to the SAML screen.
     */
    private fun createSamlOption(context: Context): InlineErrorConfig? = loginViewModel.loginError?.buildErrorConfig(context, themeColor, onHelpClick)

    /**
     * Null outside SAML mode, and also null when the fragment has no context.
     */
    private fun getSamlSubtitle(): String? = if (navArgs.isSAMLLogin) context?.getString(StringRes.saml_subtitle) else null

    private fun getSamlHeadline(): String? = if (navArgs.isSAMLLogin) context?.getString(StringRes.saml_headline) else null

    private fun getHeaderText(): String? = if (navArgs.isSAMLLogin) context?.getString(StringRes.saml_heading) else context?.getString(StringRes.domain_heading)

    // --- State Handling ---

    private fun onLoginStateChanged(event: OnceValue<Boolean>) {
        // When takeOnce yields null, nothing runs.
        event.takeOnce()?.let {
            if (it) {
                navigateToSupport()
                // Leaving the let here skips refreshViews, since the screen is being navigated
                // away from.
                return@let
            } else {
                setPrimaryLoading(false)
            }
            refreshViews()
        }
    }

    override val primaryConfig: LoginActionsConfig get() {
        val ctx = requireContext()
        return LoginActionsConfig(
            primaryEntryConfig =
                createDomainField(
                    loginViewModel.enteredDomain,
                    themeColor,
                    ctx,
                ),
            bambooButtonConfig =
                createButtonConfig(
                    getButtonText(),
                    onLoginClick,
                ),
            bambooButtonContentDescription = getButtonText(),
            infoText = getSamlSubtitle(),
            tintColor = themeColor,
            errorConfig = createSamlOption(ctx),
        )
    }

    /**
     * Outside SAML mode getSamlHeadline is null, so the title falls back to the domain headline.
     * The second argument is passed positionally as null.
     */
    override val typeConfig: LoginTypeConfig get() =
        LoginTypeConfig(
            title = getSamlHeadline() ?: requireContext().getString(StringRes.domain_headline),
            null,
            buttonText = requireContext().getString(StringRes.domain_subtitle),
            onAltOptionClicked = onHelpClick,
            tintColor = themeColor,
            titleContentDescription = getHeaderText(),
        )

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view does not add a second one.
        loginViewModel.validationResult().observe(viewLifecycleOwner, validationObserver)
    }

    override val loginViewModel: DomainLoginViewModel
        get() = viewModel

    override fun onDestroy() {
        super.onDestroy()
        // The view model lives on the nav graph entry and outlives this fragment, so the domain is
        // cleared here; otherwise it would still be filled in when the screen is opened again.
        loginViewModel.clearDomain()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.typeView.setOnClickListener { onTitleClick(it) }
    }

    private var clickCount = 0
    /**
     * The counter never resets over time: the eighth tap opens the server environment dialog and
     * sets the count back to zero. Because it is a fragment field, a recreated fragment starts
     * counting from zero.
     */
    private fun onTitleClick(view: View) {
        clickCount++
        if (clickCount > 7) {
            showServerEnvironmentDialog()
            clickCount = 0
        }
    }
}
