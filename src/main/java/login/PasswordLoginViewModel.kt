/*
 * Drives the password step of login and the single sign-on buttons beside it. The email and
 * password are held here, with the email also recorded in PreLoginStore, and submitPassword hands
 * them to accessTokenRequestHandler. Errors that come back reach handleAuthError, which splits
 * them into locked-account, MFA, onboarding and other cases, each published as a one-shot LiveData
 * value for the screen. Google and Microsoft sign-in build a URL from the entered domain when
 * there is one and from the email otherwise; tenant sign-in always uses the domain.
 */
package login

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.analytics2.OnceValue
import app.extensions.openUrl
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.models.OAuthRequestType
import com.syrero.bamboodata.api.models.ParsedOAuthResponse
import com.syrero.bamboodata.models.authentication.AuthenticationErrorType
import com.syrero.bamboodata.models.authentication.MfaRequest
import com.syrero.bamboodata.stores.PreLoginStore

class PasswordLoginViewModel : BaseLoginViewModel() {
    /**
     * enteredDomain is a getter over PreLoginStore with no backing field, so reading it here,
     * before its declaration, works.
     */
    var email: String? = PreLoginStore.getEmail(enteredDomain)
        private set
    var password: String? = null
        private set
    /**
     * Fixed at construction: true when no email is stored or a domain was entered. Example: a
     * stored email with a blank domain gives false, so a rejected password maps to PasswordBad
     * rather than EmailPasswordBad.
     */
    val isEmailPasswordFlow = email.isNullOrBlank() || !PreLoginStore.enteredDomain.isBlank()

    val mfaSetupRequests = MutableLiveData<OnceValue<MfaRequest>>()
    val mfaRequiredRequests = MutableLiveData<OnceValue<MfaRequest>>()
    val redirectUri2 = MutableLiveData<OnceValue<String>>()
    val lockedAccountResult = MutableLiveData<OnceValue<Unit>>()

    val enteredDomain: String get() = PreLoginStore.enteredDomain

    override fun isQrLoginAllowed(): Boolean {
        val isMainPackage = BaseApplication.getInstance().packageName == "com.mokinetworks.syrero"
        // Both must hold: the app runs under one fixed package name, and the stored flag is
        // exactly true; anything else gives false.
        return isMainPackage && PreLoginStore.allowQrLogin == true
    }

    override fun handleAuthError(responseCode: Int?, parsedOAuthResponse: ParsedOAuthResponse) {
        when (parsedOAuthResponse.authError?.type) {
            AuthenticationErrorType.accountLocked -> {
                logError(Pair(responseCode, LoginError.LockedAccount))
                showWarningToast.value = OnceValue(Unit)
            }
            AuthenticationErrorType.mfaRequired -> {
                // When no required-MFA request can be built, the error falls back to the base
                // class handling.
                MfaRequest.createRequired(
                    parsedOAuthResponse.authError,
                    parsedOAuthResponse.requestType
                )?.let { request -> mfaRequiredRequests.value = OnceValue(request) }
                    ?: run { super.handleAuthError(responseCode, parsedOAuthResponse) }
            }
            AuthenticationErrorType.mfaNotSetup -> {
                MfaRequest.createSetup(
                    parsedOAuthResponse.authError,
                    parsedOAuthResponse.requestType
                ).also { request -> mfaSetupRequests.value = OnceValue(request) }
            }
            AuthenticationErrorType.onboardingRequired -> {
                clearPassword()
                // The password is cleared first, and a missing redirect is still published, as an
                // empty string.
                redirectUri2.value = OnceValue(
                    parsedOAuthResponse.authError.redirectUri ?: ""
                )
                showWarningToast.value = OnceValue(Unit)
            }
            else -> {
                // Every type not matched above emits lockedAccountResult and then gets the base
                // class handling.
                lockedAccountResult.value = OnceValue(Unit)
                super.handleAuthError(responseCode, parsedOAuthResponse)
            }
        }
    }

    fun clearError() {
        logError(null)
    }

    /**
     * The step is on screen again: as when the other step is shown, it starts without the last
     * attempt's error, and the screen binds its views again (which ends a loading state).
     */
    fun onScreenShown() {
        clearError()
    }

    fun clearPassword() {
        password = ""
    }

    fun submitPassword() {
        logError(null)
        // Local copies let the null checks smart-cast the mutable properties. isNullOrEmpty lets a
        // password of spaces through, while the empty string left by clearPassword counts as
        // missing.
        val email = email
        val password = password
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            logError(Pair(null, LoginError.EmailPasswordMissing))
            showWarningToast.value = OnceValue(Unit)
        } else {
            accessTokenRequestHandler.loginWithUsernamePassword(
                username = email,
                password = password
            )
        }
    }

    override fun mapLoginType(type: OAuthRequestType) = when (type) {
        OAuthRequestType.UsernamePassword -> if (isEmailPasswordFlow) LoginError.EmailPasswordBad else LoginError.PasswordBad
        OAuthRequestType.Google -> LoginError.GoogleSso
        OAuthRequestType.Microsoft -> LoginError.MicrosoftSso
        else -> LoginError.StandardSso
    }

    fun startLogin(activity: Activity) {
        logError(null)
        // A blank domain falls back to a Google login by email, and that email may itself be null.
        val domain: String? = enteredDomain.takeIf { !it.isBlank() }
        val url: String = domain?.let { accessTokenRequestHandler.startGoogleLogin(domain = it) }
            ?: accessTokenRequestHandler.startGoogleLogin(email = email)
        activity.openUrl(url)
    }

    fun startSsoLogin(activity: Activity) {
        logError(null)
        val domain: String? = enteredDomain.takeIf { !it.isBlank() }
        val url: String = domain?.let { accessTokenRequestHandler.startMicrosoftLogin(domain = it) }
            ?: accessTokenRequestHandler.startMicrosoftLogin(email = email)
        activity.openUrl(url)
    }

    fun startStandardSso(activity: Activity) {
        logError(null)
        // Unlike the two calls above, this one passes the domain as it stands, blank included.
        accessTokenRequestHandler.buildTenantAuthorizeUrl(PreLoginStore.enteredDomain).let(activity::openUrl)
    }

    fun resetColors() {
        PreLoginStore.updateColors(null)
        PreLoginStore.recordGetLoginMethods(null)
    }

    fun setEnteredDomain(text: String?) {
        // Trimmed on entry; null becomes empty, which the sign-in methods here treat as no domain.
        PreLoginStore.enteredDomain = text?.trim() ?: ""
    }

    fun setEmail(entered: String?) {
        email = entered
        PreLoginStore.recordEmail(entered)
    }

    fun setPassword(text: String?) {
        password = text
    }
}
