/*
 * Drives the email step of login: the user types an email, and the continue button enables once it
 * matches Android's email pattern. Continue submits it through a view model that is scoped to the
 * login navigation graph, so other screens in that graph share its state. The result arrives as a
 * one-time event that picks the next screen. When the view model reports stored biometric info,
 * continue starts a biometric prompt instead, and a successful prompt completes login through the
 * view model's resource result. The observers that carry both outcomes are attached in
 * setupLifecycle to the view's lifecycle.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import app.analytics2.AnalyticsEvents
import app.analytics2.OnceValue
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.auth2.AuthStatus
import app.auth2.AuthStatusListener
import app.auth2.BiometricAuthenticator
import com.syrero.bamboodata.BambooLog
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.R
import com.syrero.bamboodata.api.services.GetLoginMethodsResponse
import com.syrero.bamboodata.models.BambooButtonConfig
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity
import com.syrero.bamboodata.stores.AuthenticationStore
import app.download.ResourceState
import app.download.Status2
import app.extensions.hideKeyboard
import app.extensions.navigateIfValid
import app.extensions.onUiThread
import java.lang.ref.WeakReference
import login.EmailLoginViewModel
import login.LoginActionsConfig
import login.LoginTypeConfig
import app.ui.config.TextEntryConfig

class EmailLoginFragment : LoginFragment(), AuthStatusListener {

    /**
     * Kept on the fragment rather than the view, so taps still count after the view is recreated.
     */
    private var clickCount = 0

    private val viewModel: EmailLoginViewModel by navGraphViewModels(R.id.login_navigation)

    private fun reportLoggedInError() {
        val msg = BambooLog.snapshot
        BaseApplication.getInstance().reportError(Error(msg))
    }

    private fun reportNotLoggedInError() {
        val msg = BambooLog.snapshot
        // Unlike the other two reporters, this one also writes the snapshot and its length to
        // standard output before reporting it.
        println("message length: ${msg.length}")
        print(msg)
        BaseApplication.getInstance().reportError(Error(msg))
    }

    private fun reportUiLoggedInError() {
        val msg = BambooLog.snapshot
        BaseApplication.getInstance().reportError(Error(msg))
    }

    override fun navigateUp() {
        // Finishes the whole host activity instead of popping the back stack.
        activity?.finish()
    }

    override fun shouldShowNavigation(): Boolean = false

    override val screenName: String get() =
        if (loginViewModel.showBiometricLogin) "screen_Email_Biometric" else "screen_Email_Login"

    override val loginViewModel: EmailLoginViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the current log snapshot, depending on the login state
        when {
            // The UI login flag is checked first, so it wins when both flags are true.
            AuthenticationStore.isUiLoggedIn -> reportUiLoggedInError()
            AuthenticationStore.isLoggedIn -> reportLoggedInError()
            else -> reportNotLoggedInError()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the icon more than seven times opens the server environment dialog
        binding.loginIcon.setOnClickListener {
            // The eighth tap makes the count 8, opens the dialog and resets it to 0, so opening it
            // again takes eight more taps.
            clickCount++
            if (clickCount > 7) {
                showServerEnvironmentDialog()
                clickCount = 0
            }
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Login-method checks feed navigation, and the resource result feeds completion of login;
        // both stop being observed when the view is destroyed.
        loginViewModel.validationResult.observe(viewLifecycleOwner, loginMethodsObserver)
        loginViewModel.resourceResult.observe(viewLifecycleOwner, authStatusObserver)
    }

    private val authStatusObserver = Observer<ResourceState<Unit>?> {
        // A null state or any status other than success or error, such as loading, leaves the
        // screen unchanged.
        when (it?.status) {
            Status2.SUCCESS -> {
                setPrimaryLoading(false)
                (activity as MainActivity).onLoginFinished()
            }

            Status2.ERROR -> {
                setPrimaryLoading(false)
                refreshViews()
            }

            else -> {}
        }
    }

    /**
     * On success the loading state stays on until the view model's result reaches
     * authStatusObserver. Any other status clears it, switching to the UI thread to do so.
     */
    override fun onAuthStatus(status: AuthStatus) {
        if (status == AuthStatus.SUCCESS) {
            loginViewModel.authenticateBiometrics()
        } else {
            activity?.onUiThread {
                setPrimaryLoading(false)
            }
        }
    }

    /**
     * Rebuilt on every read from the current view model state. In biometric mode the label
     * changes, a reset action appears and the email field is locked.
     */
    override val primaryConfig: LoginActionsConfig get() {
        val context = requireContext()
        val hasBiometricInfo = loginViewModel.showBiometricLogin
        val biometricAction = createBiometricAction(hasBiometricInfo, context)
        val continueButtonConfig = createContinueButtonConfig(getContinueButtonLabel(hasBiometricInfo, context), onContinueClick)
        val emailConfig = createEmailFieldConfig(loginViewModel.email, hasBiometricInfo, themeColor, context)

        return LoginActionsConfig(
            primaryEntryConfig = emailConfig,
            bambooButtonConfig = continueButtonConfig,
            infoText = getString(R.string.login_other_actions),
            onSecondaryActionClicked = biometricAction?.second,
            secondaryActionText = biometricAction?.first,
            tintColor = themeColor,
            errorConfig = createSsoConfig(context),
        )
    }

    override val typeConfig: LoginTypeConfig get() {
        val context = requireContext()
        return LoginTypeConfig(
            title = context.getString(R.string.email_login_title),
            subtitle = null,
        )

    }

    /**
     * In biometric mode the spinner stays on until onAuthStatus or authStatusObserver turns it
     * off.
     */
    private val onContinueClick: () -> Unit = {
        setPrimaryLoading(true)
        if (loginViewModel.showBiometricLogin) {
            BiometricAuthenticator().authenticate(
                WeakReference(this),
                getString(R.string.biometric_login)
            )
        } else {
            hideKeyboard()
            AnalyticsEvents.sendEvent("email_Validation_Button")
            // The outcome comes back through validationResult to loginMethodsObserver, which
            // either navigates or clears loading.
            loginViewModel.submitEmail()
            refreshViews()
        }
    }

    private fun createContinueButtonConfig(buttonText: String, onContinueClick: () -> Unit) = BambooButtonConfig(
        title = buttonText,
        isDisabled = !isEmailValid() && !loginViewModel.showBiometricLogin,
        onClickListener = onContinueClick,
    )

    private fun getContinueButtonLabel(hasBiometricInfo: Boolean, context: Context) =
        context.getString(if (hasBiometricInfo) R.string.biometric_login else R.string.email_continue)

    private fun isEmailValid() = loginViewModel.email?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false

    /**
     * The first value is the link label and the second its handler; null means no secondary action
     * is shown.
     */
    private fun createBiometricAction(
        hasBiometricInfo: Boolean,
        context: Context,
    ): Pair<String, () -> Unit>? =
        if (hasBiometricInfo) context.getString(R.string.reset_biometric_login) to onResetBiometricClick else null

    private val onResetBiometricClick: () -> Unit = {
        loginViewModel.logout()
        AnalyticsEvents.sendEvent("reset_Biometric_Login")
        refreshViews()
    }

    private val loginMethodsObserver =
        Observer<OnceValue<Pair<Boolean, GetLoginMethodsResponse?>>> {
            // The pair is only acted on when takeOnce yields a value; otherwise the observer does
            // nothing.
            it.takeOnce()?.let { (valid, response) ->
                if (valid) {
                    navigateToLoginMethod(response)
                } else {
                    setPrimaryLoading(false)
                    refreshViews()
                }
            }
        }

    /**
     * The field is locked whenever biometric info exists, so the email cannot be changed while a
     * biometric login is offered.
     */
    private fun createEmailFieldConfig(
        currentEmail: String?,
        hasBiometricInfo: Boolean,
        tintColor: Int,
        context: Context,
    ): TextEntryConfig = TextEntryConfig(
        leadingIconResId = R.drawable.ic_email,
        hint = context.getString(R.string.email_label),
        defaultText = currentEmail,
        tintColor = tintColor,
        inputType = android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                android.text.InputType.TYPE_CLASS_TEXT,
        isEnabled = !hasBiometricInfo,
        onTextChanged = onEmailChanged,
        onEditorAction = onImeAction,
    )

    private val onDomainChoiceClick: () -> Unit = {
        loginViewModel.logout()
        AnalyticsEvents.sendEvent("domain_Choice")
        val action: NavDirections = LoginViewDirections.actionToDomainChoice(false)
        findNavController().navigateIfValid(action)
    }

    /**
     * Returns null when the view model has no login error, so no error block is shown.
     */
    private fun createSsoConfig(context: Context) = loginViewModel.loginError
        ?.buildErrorConfig(context, themeColor, onDomainChoiceClick)

    private fun navigateToLoginMethod(loginMethodsResponse: GetLoginMethodsResponse?) {
        // Traced: a null response leads to domain choice with false. An SSO response that allows
        // password login leads to the password screen. An SSO response with allowPasswordLogin
        // false or null leads to domain choice with true. Any non-SSO response leads to the
        // password screen.
        val action: NavDirections = when {
            loginMethodsResponse == null -> LoginViewDirections.actionToDomainChoice(false)
            loginMethodsResponse.usesStandardSso -> {
                when (loginMethodsResponse.allowPasswordLogin == true) {
                    true -> LoginViewDirections.actionToPasswordLogin()
                    else -> LoginViewDirections.actionToDomainChoice(true)
                }
            }

            else -> LoginViewDirections.actionToPasswordLogin()
        }
        findNavController().navigateIfValid(action)
    }

    private val onEmailChanged: (String) -> Unit = {
        loginViewModel.setEmail(it)
        updateSubmitEnabled()
    }

    /**
     * The action id is ignored; any editor action runs the same handler as tapping continue.
     */
    private val onImeAction: (Int) -> Unit = {
        onContinueClick()
    }

    private fun updateSubmitEnabled() {
        // Only toggles the button's disabled state without rebuilding the configs, and unlike
        // createContinueButtonConfig it does not consider the biometric flag.
        binding.firstView.setDisabled(!isEmailValid())
    }
}
