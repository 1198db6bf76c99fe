/*
 * Drives a two-step sign-in screen: a first view holds the single sign-on step (Google, Microsoft
 * or a company-domain step) and a second view holds the email and password form or a password-only
 * form. The first view starts visible when PreLoginStore holds any SSO type, and a switch-method
 * link flips between the two views with an animation, but only when passwords are also allowed.
 * Text callbacks push input into the shared PasswordLoginViewModel and re-evaluate button states,
 * while button clicks start the matching login call. Observers turn one-shot view-model events
 * into navigation or an onboarding dialog, and the isEmailFirst flag is the state that visibility,
 * labels and switch text all read.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.content.Context
import android.text.InputType
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.analytics2.AccessibilityUtils
import app.analytics2.AnalyticsEvents
import app.analytics2.OnceValue
import app.analytics2.ViewFlipAnimator
import app.extensions.hideKeyboard
import app.extensions.navigateIfValid
import app.extensions.openUrlFromFragment
import app.ui.config.InlineErrorConfig
import app.ui.config.TextEntryConfig
import com.syrero.bamboodata.LoginNavActions
import com.syrero.bamboodata.R
import com.syrero.bamboodata.api.services.SsoType
import com.syrero.bamboodata.models.BambooButtonConfig
import com.syrero.bamboodata.models.authentication.MfaRequest
import com.syrero.bamboodata.sharedUI.components.BambooSimpleAlertDialog
import com.syrero.bamboodata.stores.PreLoginStore
import login.LoginActionsConfig
import login.LoginTypeConfig
import login.PasswordLoginViewModel
import login.SwitchMethodConfig

class EmailPasswordLoginFragment : LoginFragment() {

    /**
     * Scoped to the login navigation graph, so every fragment in that graph shares this instance
     * and the email, password, domain and error it holds.
     */
    override val loginViewModel: PasswordLoginViewModel by navGraphViewModels(R.id.login_nav_graph)
    private val viewModel get() = loginViewModel

    /**
     * These flags are evaluated once, when the fragment instance is created, so a later change to
     * PreLoginStore.ssoType is not reflected in them, unlike screenName below, which reads the
     * store on every call.
     */
    private val isGoogleSso = PreLoginStore.ssoType == SsoType.GoogleSso
    private val isMicrosoftSso = PreLoginStore.ssoType == SsoType.MicrosoftSso
    private val isStandardSso = PreLoginStore.ssoType?.isStandardSso == true
    private val isAnySso = isGoogleSso || isMicrosoftSso || isStandardSso
    private val isPasswordAllowed = PreLoginStore.isPasswordAllowed()

    // True while the first (SSO) step is shown instead of the password step
    private var isEmailFirst = isAnySso

    /**
     * Shows loading on the password step and submits the stored email and password, then calls
     * refreshViews so visibility matches isEmailFirst again.
     */
    private val nextAction = {
        secondActionsView.setLoading(true)
        hideKeyboard()
        viewModel.submitPassword()
        refreshViews()
    }
    /**
     * The Google step uses startLogin, while the Microsoft step below uses startSsoLogin; both
     * pass the activity and put the first view into its loading state.
     */
    private val startLoginAction = {
        firstActionsView.setLoading(true)
        viewModel.startLogin(requireActivity())
    }
    private val startSsoAction = {
        firstActionsView.setLoading(true)
        viewModel.startSsoLogin(requireActivity())
    }
    /**
     * Used by the company-domain step's Continue button and by the keyboard action of the domain
     * field, so both paths start the standard SSO flow with the domain entered so far.
     */
    private val secondaryAction = {
        firstActionsView.setLoading(true)
        viewModel.startStandardSso(requireActivity())
    }
    private val forgotPasswordAction = {
        hideKeyboard()
        AnalyticsEvents.sendEvent("Forgot Password")
        requestForgotPassword()
    }
    /**
     * Flipping the flag alone changes nothing on screen, because arrangeLoginViews is what
     * animates the views. The keyboard is hidden only when moving to the password step, and the
     * old error is cleared so it does not carry across steps.
     */
    private val toggleEmailFirstAction = {
        isEmailFirst = !isEmailFirst
        if (!isEmailFirst) {
            hideKeyboard()
        }
        viewModel.clearError()
        AnalyticsEvents.trackLoginFailure(screenName, null)
        arrangeLoginViews()
    }
    /**
     * Reached only from the email-login link that buildEmailLoginTypeConfig creates for the
     * company-domain SSO case.
     */
    private val emailLoginAction = {
        findNavController().navigate(
            MfaNavDirections.actionToEmailLogin()
        )
    }
    private val secondForgotPasswordAction = {
        hideKeyboard()
        AnalyticsEvents.sendEvent("Forgot Password")
        requestForgotPassword()
    }
    /**
     * Each keystroke stores the text and re-evaluates both buttons' enabled state, so the sign-in
     * and continue buttons follow the input without a full rebuild.
     */
    private val onEmailChanged = { text: String ->
        viewModel.setEmail(text)
        refreshActions()
    }
    /**
     * The keyboard's action on the email field moves focus to the password field in the second
     * view instead of submitting.
     */
    private val onEmailEditorAction = { _: Int ->
        secondActionsView.requestFieldFocus()
    }
    private val onPasswordChanged = { text: String ->
        viewModel.setPassword(text)
        refreshActions()
    }
    /**
     * The keyboard's action on the password field submits the form exactly as the sign-in button
     * does, even though the button may be disabled while the password is blank.
     */
    private val onPasswordEditorAction = { _: Int ->
        nextAction()
    }
    private val onDomainChanged = { text: String ->
        viewModel.setEnteredDomain(text)
        refreshActions()
    }
    private val onDomainEditorAction = { _: Int ->
        secondaryAction()
    }
    /**
     * Each of these observers calls takeOnce and returns early on null, so a value that was
     * already consumed, for example one redelivered to a re-attached observer, does not navigate
     * or act twice.
     */
    private val mfaRequestObserver = Observer<OnceValue<MfaRequest>> { mfaRequest ->
        val req = mfaRequest.takeOnce() ?: return@Observer
        findNavController().navigateIfValid(
            MfaNavDirections.actionToOneTimeCode(req)
        )
    }
    /**
     * An MFA setup request leads to the SMS number screen, whereas an MFA required request above
     * leads to the one-time code screen.
     */
    private val mfaRequestNavObserver = Observer<OnceValue<MfaRequest>> { event ->
        val req = event.takeOnce() ?: return@Observer
        findNavController().navigateIfValid(
            LoginNavActions.setSmsNumberAction(req)
        )
    }
    /**
     * A locked-account result only clears the stored password; the Unit payload carries no data.
     */
    private val formStateObserver = Observer<OnceValue<Unit>> { event->
        event.takeOnce() ?: return@Observer
        viewModel.clearPassword()
    }
    private val onboardingObserver = Observer<OnceValue<String>> { event ->
        val url = event.takeOnce() ?: return@Observer
        showOnboardingRequiredDialog(url)
    }

    private val firstActionsView: LoginActionsView
        get() = binding.firstView

    private val secondActionsView: LoginActionsView
        get() = binding.secondView

    /**
     * Checked in order, so an SSO type wins over the email/password distinction. For example, a
     * stored GoogleSso gives "screen_Google_SSO" even when isEmailPasswordFlow is true.
     */
    override val screenName: String
        get() {
            return when {
                PreLoginStore.ssoType == SsoType.GoogleSso -> "screen_Google_SSO"
                PreLoginStore.ssoType == SsoType.MicrosoftSso -> "screen_Microsoft_SSO"
                PreLoginStore.ssoType?.isStandardSso == true -> "screen_SAML"
                viewModel.isEmailPasswordFlow -> "screen_Email_Password"
                else -> "screen_Password"
            }
        }

    val analyticsScreen: String
        get() = screenName

    /**
     * The Google/Microsoft and company-domain branches apply only when passwords are also allowed.
     * Every other case, including SSO without a password fallback and no SSO at all, falls through
     * to buildSaveInfoConfig.
     */
    override val typeConfig: LoginTypeConfig
        get() {
            val context = requireContext()
            return if ((isGoogleSso || isMicrosoftSso) && isPasswordAllowed) {
                buildInfoViewConfig(context)
            } else if (isStandardSso && isPasswordAllowed) {
                buildSsoInfoConfig(context)
            } else {
                buildSaveInfoConfig(context)
            }
        }

    /**
     * Returns null when only one method is usable, which leaves no switch link. The two non-null
     * branches use the same toggle action and differ only in their text.
     */
    override val switchMethod: SwitchMethodConfig?
        get() = if ((isGoogleSso || isMicrosoftSso) && isPasswordAllowed) {
            buildPrimaryButtonConfig()
        } else if (isStandardSso && isPasswordAllowed) {
            buildPasswordFallbackConfig()
        } else {
            null
        }

    /**
     * The four streams are observed with the given lifecycle owner, so delivery stops when that
     * owner is destroyed and no manual removal is needed here.
     */
    override fun setupLifecycle(lifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(lifecycleOwner)
        viewModel.mfaRequiredRequests.observe(lifecycleOwner, mfaRequestObserver)
        viewModel.mfaSetupRequests.observe(lifecycleOwner, mfaRequestNavObserver)
        viewModel.lockedAccountResult.observe(lifecycleOwner, formStateObserver)
        viewModel.redirectUri2.observe(lifecycleOwner, onboardingObserver)
    }

    override fun onScreenShown() {
        super.onScreenShown()
        viewModel.onScreenShown()
    }

    /**
     * Null when no SSO type is set. secondaryConfig is null when passwords are not allowed, so at
     * most one step may exist.
     */
    override val primaryConfig: LoginActionsConfig?
        get() = buildSsoStep()
    override val secondaryConfig: LoginActionsConfig?
        get() = buildPasswordStep()

    /**
     * Exactly one of the two views stays visible after this runs. With no SSO type, isEmailFirst
     * starts false, so only the password view is ever shown.
     */
    override fun refreshViews() {
        super.refreshViews()

        if (isEmailFirst) {
            firstActionsView.visibility = View.VISIBLE
            secondActionsView.visibility = View.GONE
        } else {
            firstActionsView.visibility = View.GONE
            secondActionsView.visibility = View.VISIBLE
        }
    }

    private fun isSsoLoginRequired(): Boolean {
        // Google and Microsoft steps are always enabled. The company-domain step is enabled only
        // once the entered domain has a non-whitespace character, so "  " keeps Continue disabled.
        return isGoogleSso || isMicrosoftSso || (isStandardSso && viewModel.enteredDomain.isNotBlank())
    }

    private fun hasDomain(): Boolean {
        // True only when viewModel.password is non-null and contains a non-whitespace character;
        // it does not look at the domain.
        return !viewModel.password.isNullOrBlank()
    }

    private fun requestForgotPassword() {
        // Does nothing when no email is stored, which can happen in the password-only flow.
        viewModel.email?.let { email ->
            findNavController().navigateIfValid(
                MfaNavDirections.actionToEmailLink(email, themeColor)
            )
        }
    }

    private fun showOnboardingRequiredDialog(url: String) {
        BambooSimpleAlertDialog.newInstance(
            getString(R.string.onboarding_required_title),
            getString(R.string.onboarding_required_message),
            getString(R.string.onboarding_required_button),
            {
                openUrlFromFragment(url)
            }
        ).show(childFragmentManager, "onboarding_required_dialog")
    }

    private fun refreshActions() {
        // The first view's button follows isSsoLoginRequired, matching the isDisabled value that
        // the SSO step builders set.
        firstActionsView.setDisabled(!isSsoLoginRequired())
        // The sign-in button is enabled only while viewModel.password is not blank. This matches the
        // isDisabled value that buildPasswordStepConfig sets.
        secondActionsView.setDisabled(!hasDomain())
    }

    private fun arrangeLoginViews() {
        // The argument order decides which view ViewFlipAnimator receives as from and to, and
        // which view is later asked for accessibility focus.
        if (isEmailFirst) {
            transitionViews(firstActionsView, secondActionsView)
        } else {
            transitionViews(secondActionsView, firstActionsView)
        }
    }

    private fun buildSsoStep(): LoginActionsConfig? {
        return when {
            isGoogleSso -> buildGoogleSsoStep()
            isMicrosoftSso -> buildMicrosoftSsoStep()
            isStandardSso -> buildSamlStep()
            else -> null
        }
    }

    private fun buildPrimaryButtonConfig(): SwitchMethodConfig {
        val context = requireContext()
        return SwitchMethodConfig(
            getHeaderText(context),
            null,
            themeColor,
            toggleEmailFirstAction
        )
    }

    /**
     * While the SSO step shows, the text offers a switch to password sign-in. Otherwise it offers
     * a return to Google or Microsoft, and any non-Google type gets the Microsoft text because
     * this is only reached for those two types.
     */
    private fun getHeaderText(context: Context): String {
        return if (isEmailFirst) {
            if (viewModel.isEmailPasswordFlow) context.getString(R.string.use_email_password_instead) else context.getString(R.string.use_password_instead)
        } else {
            context.getString(if (isGoogleSso) R.string.use_google_sso_instead else R.string.use_microsoft_sso_instead)
        }
    }

    private fun buildEmailField(email: String?, context: Context): TextEntryConfig {
        return TextEntryConfig(
            leadingIconResId = R.drawable.ic_email_24dp,
            hint = context.getString(R.string.email_hint),
            defaultText = email,
            tintColor = themeColor,
            inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            onEditorAction = onEmailEditorAction,
            onTextChanged = onEmailChanged
        )
    }

    private fun buildPasswordStep(): LoginActionsConfig? {
        if (!isPasswordAllowed) {
            return null
        }
        return buildPasswordStepConfig()
    }

    /**
     * Labels the current method: the SSO provider while isEmailFirst is true, otherwise the
     * password or email-password type.
     */
    private fun getPrimaryButtonText(context: Context): String {
        return if (isEmailFirst) {
            context.getString(if (isGoogleSso) R.string.google_sso_type else R.string.microsoft_sso_type)
        } else {
            context.getString(if (viewModel.isEmailPasswordFlow) R.string.email_password_type else R.string.password_type)
        }
    }

    private fun buildPasswordFallbackConfig(): SwitchMethodConfig {
        val context = requireContext()
        return SwitchMethodConfig(
            getPasswordHintText(context),
            null,
            themeColor,
            toggleEmailFirstAction
        )
    }

    private fun getSecondaryLabel() = requireContext().getString(R.string.s_log_in)

    /**
     * Returns null when the view model has no login error, so no inline error appears. The error's
     * detail link opens the forgot-password flow.
     */
    private fun buildSsoButton(context: Context): InlineErrorConfig? {
        return viewModel.loginError?.buildErrorConfig(
            context = context,
            tintColor = themeColor,
            onDetailClicked = secondForgotPasswordAction
        )
    }

    /**
     * Used only for company-domain SSO, where the link switches between the domain step and the
     * password step.
     */
    private fun getPasswordHintText(context: Context): String {
        return if (isEmailFirst) {
            context.getString(R.string.use_password_instead)
        } else {
            context.getString(R.string.use_sso_instead)
        }
    }

    private fun buildEmailLoginTypeConfig(): LoginTypeConfig {
        return LoginTypeConfig(
            requireContext().getString(R.string.email_login_title),
            null,
            requireContext().getString(R.string.email_login_link),
            emailLoginAction,
            tintColor = themeColor,
            buttonContentDescription = getSecondaryLabel()
        )
    }

    private fun buildInfoViewConfig(context: Context): LoginTypeConfig {
        return LoginTypeConfig(
            context.getString(R.string.login_type_title),
            getPrimaryButtonText(context),
            null,
            null,
            tintColor = themeColor
        )
    }

    /**
     * While the domain step shows, the header becomes the email-login link. After switching, it
     * shows a fixed password-type label.
     */
    private fun buildSsoInfoConfig(context: Context): LoginTypeConfig {
        return if (isEmailFirst) {
            buildEmailLoginTypeConfig()
        } else {
            LoginTypeConfig(
                context.getString(R.string.login_type_title),
                context.getString(R.string.password_type),
                null,
                null,
                tintColor = themeColor
            )
        }
    }

    private fun buildSaveInfoConfig(context: Context): LoginTypeConfig {
        return LoginTypeConfig(
            context.getString(R.string.login_type_title),
            getSsoButtonText(context),
            tintColor = themeColor
        )
    }

    private fun getSsoButtonText(context: Context): String {
        // A null type uses the password or email-password label. GoogleSso and MicrosoftSso get
        // their own labels, and any other SSO type gets the generic SSO label.
        return when (PreLoginStore.ssoType) {
            null -> context.getString(if (viewModel.isEmailPasswordFlow) R.string.email_password_type else R.string.password_type)
            SsoType.GoogleSso -> context.getString(R.string.google_sso_type)
            SsoType.MicrosoftSso -> context.getString(R.string.microsoft_sso_type)
            else -> context.getString(R.string.sso_type)
        }
    }

    private fun buildDomainEditConfig(
        domain: String?,
        tintColor: Int,
        context: Context
    ): TextEntryConfig {
        // The URI variation with no suggestions keeps the keyboard from autocorrecting a company
        // domain.
        return TextEntryConfig(
            leadingIconResId = R.drawable.ic_domain_onboarding_24dp,
            hint = context.getString(R.string.company_domain_hint),
            defaultText = domain,
            tintColor = tintColor,
            editTextContentDescription = context.getString(R.string.company_domain_description),
            inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
            onEditorAction = onDomainEditorAction,
            onTextChanged = onDomainChanged
        )
    }

    private fun buildPasswordStepConfig(): LoginActionsConfig {
        val context = requireContext()
        // Both branches disable sign-in while the password is blank and submit through nextAction.
        // The email-password flow adds an email field above the password field, while the other
        // flow shows the password field alone.
        return if (viewModel.isEmailPasswordFlow) {
            LoginActionsConfig(
                primaryEntryConfig = buildEmailField(viewModel.email, context),
                secondaryEntryConfig = buildDomainField(viewModel.password, context),
                reminderText = context.getString(R.string.forgot_password_link),
                onReminderClicked = forgotPasswordAction,
                bambooButtonConfig = createButtonConfig(
                    buttonText = context.getString(R.string.sign_in_button),
                    isDisabled = !hasDomain(),
                    onClick = nextAction
                ),
                tintColor = themeColor,
                errorConfig = buildSsoButton(context)
            )
        } else {
            LoginActionsConfig(
                primaryEntryConfig = buildDomainField(viewModel.password, context),
                reminderText = context.getString(R.string.forgot_password_link),
                onReminderClicked = forgotPasswordAction,
                bambooButtonConfig = createButtonConfig(
                    buttonText = context.getString(R.string.sign_in_button),
                    isDisabled = !hasDomain(),
                    onClick = nextAction
                ),
                tintColor = themeColor,
                errorConfig = buildSsoButton(context)
            )
        }
    }

    /**
     * Despite its parameter name, this builds the password field, fed from viewModel.password,
     * with the password input type and masked entry.
     */
    private fun buildDomainField(domain: String?, context: Context): TextEntryConfig {
        return TextEntryConfig(
            leadingIconResId = R.drawable.ic_lock_24dp,
            hint = context.getString(R.string.password_hint),
            defaultText = domain,
            tintColor = themeColor,
            isPasswordField = true,
            inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD),
            onEditorAction = onPasswordEditorAction,
            onTextChanged = onPasswordChanged
        )
    }

    private fun buildSamlStep(): LoginActionsConfig {
        val context = requireContext()
        return LoginActionsConfig(
            primaryEntryConfig = buildDomainEditConfig(
                domain = viewModel.enteredDomain,
                tintColor = themeColor,
                context = context
            ),
            bambooButtonConfig = createButtonConfig(
                buttonText = context.getString(R.string._continue),
                buttonIcon = 0,
                useOriginalColor = true,
                isDisabled = !isSsoLoginRequired(),
                onClick = secondaryAction
            ),
            infoText = context.getString(R.string.sso_domain_note),
            tintColor = themeColor,
            errorConfig = buildSsoButton(context),
            centerContentVertically = true
        )
    }

    private fun buildGoogleSsoStep(): LoginActionsConfig {
        val context = requireContext()
        return LoginActionsConfig(
            infoText = context.getString(R.string.google_sso_note),
            bambooButtonConfig = createButtonConfig(
                buttonText = context.getString(R.string.google_sso_button),
                buttonIcon = R.drawable.ic_google_logo,
                useOriginalColor = true,
                isDisabled = !isSsoLoginRequired(),
                onClick = startLoginAction
            ),
            tintColor = themeColor,
            errorConfig = buildSsoButton(context),
            centerContentVertically = true
        )
    }

    private fun buildMicrosoftSsoStep(): LoginActionsConfig {
        val context = requireContext()
        return LoginActionsConfig(
            infoText = context.getString(R.string.microsoft_sso_note),
            bambooButtonConfig = createButtonConfig(
                buttonText = context.getString(R.string.microsoft_sso_button),
                buttonIcon = R.drawable.ic_microsoft_logo,
                useOriginalColor = true,
                isDisabled = !isSsoLoginRequired(),
                onClick = startSsoAction
            ),
            tintColor = themeColor,
            errorConfig = buildSsoButton(context),
            centerContentVertically = true
        )
    }

    private fun createButtonConfig(
        buttonText: String,
        @DrawableRes buttonIcon: Int = 0,
        useOriginalColor: Boolean = true,
        isDisabled: Boolean,
        onClick: () -> Unit
    ): BambooButtonConfig {
        // useOriginalColor is inverted here. The default, true, keeps the icon's own colours.
        return BambooButtonConfig(
            title = buttonText,
            iconResId = buttonIcon,
            isIconTinted = !useOriginalColor,
            isDisabled = isDisabled,
            onClickListener = onClick
        )
    }

    /**
     * refreshViews runs first and hides one view, then both are made visible so the flip can show
     * them together. The alternate action on typeView is disabled for the duration of the
     * animation.
     */
    private fun transitionViews(from: View, to: View) {
        refreshViews()
        from.visibility = View.VISIBLE
        to.visibility = View.VISIBLE
        binding.typeView.setAltEnabled(false)
        // Returns without animating when the fragment has no context.
        ViewFlipAnimator.flipViews(context ?: return, from, to) {
            // The completion can run after the fragment's view is gone, so typeView is touched
            // only while a view still exists.
            if (view != null) {
                binding.typeView.setAltEnabled(true)
            }
            // When an accessibility service is on, focus goes to the from view if it is a
            // LoginActionsView, with a flag that is true only in the SSO-first state for Google or
            // Microsoft.
            if (AccessibilityUtils.isAnyServiceEnabled) {
                (from as? LoginActionsView)?.requestAccessibilityFocus(
                    isEmailFirst && !isStandardSso
                )
            }
        }
    }
}
