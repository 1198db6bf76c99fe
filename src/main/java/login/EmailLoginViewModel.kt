/*
 * Validates the email the user entered and handles biometric sign-in on the email screen. setEmail
 * keeps the address both here and in PreLoginStore. submitEmail clears any stored domain and sends
 * the email through accessTokenRequestHandler. The result arrives in validationLiveData, and
 * switchMap maps it into a one-shot pair of success flag and login methods on validationResult.
 * authenticateBiometrics reports through resourceResult instead, and on failure it logs the user
 * out.
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.AnalyticsEvents
import app.analytics2.OnceValue
import app.download.ApiResult
import app.download.ApiStatus
import app.download.ResourceState
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.logMessage
import com.syrero.bamboodata.api.services.GetLoginMethodsResponse
import com.syrero.bamboodata.controllers.EmployeeController
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.PreLoginStore

class EmailLoginViewModel : BaseLoginViewModel() {
    private val validationLiveData by lazy { MutableLiveData<ApiResult<GetLoginMethodsResponse?>>() }
    private val resourceLiveData by lazy { MutableLiveData<ResourceState<Unit>>() }

    private val emailValidationResult = validationLiveData.switchMap {
        val data = MutableLiveData<OnceValue<Pair<Boolean, GetLoginMethodsResponse?>>>()
        when (it?.status) {
            ApiStatus.SUCCESS -> {
                // A null body is only expected with a 204, so any other null success is reported,
                // yet it is still passed on as a success.
                if (it.data == null && it.code != 204) {
                    BaseApplication.getInstance().reportError(Error("getLoginMethods returned null success without a 204."))
                }
                // A 204 yields the multi-domain event; any other code, null included, yields the
                // success event. The pair keeps the body even when it is null.
                val i = it.code?.takeIf { x -> x == 204 }?.let { "email_Validation_Multi_Domain" }
                    ?: "email_Validation_Success"
                AnalyticsEvents.sendEvent(i)
                data.value = OnceValue(true to it.data)
            }
            ApiStatus.ERROR -> {
                // An error already recorded in loginError is kept rather than replaced by the
                // general Email error.
                logError(Pair(it.code, loginError?.let { type -> type } ?: LoginError.Email))
                val key = when (it.code) {
                    404 -> "email_Validation_Not_Found"
                    429 -> "email_Validation_Throttle"
                    else -> "email_Validation_Failure"
                }
                AnalyticsEvents.sendEvent(key)
                data.value = OnceValue(false to null)
            }
            else -> {
                // Do Nothing
            }
        }
        data
    }

    /**
     * Read once from PreLoginStore when the view model is made; after that it changes only through
     * setEmail.
     */
    var email: String? = PreLoginStore.getEmail(null)
        private set

    val showBiometricLogin get() = AuthenticationStore.showBiometricLogin

    private fun validateEmail(): String? {
        return email.takeIf { !it.isNullOrBlank() } ?: run {
            logError(Pair(null, LoginError.EmailMissing))
            // Posting an error result with no code sends a blank email down the same failure path
            // as a rejected one, so the switchMap emits false and the generic failure event.
            validationLiveData.value = ApiResult.error(null, null, null)
            null
        }
    }

    fun logout() {
        logError(null)
        AuthenticationStore.clearAuthInfo()
        EmployeeController.store.onLogout(clearIds = true)
        setEmail(null)
    }

    fun submitEmail() {
        logError(null)
        // Clearing the domain first means the lookup, and later steps that check for an entered
        // domain, work from the email alone.
        PreLoginStore.enteredDomain = ""
        validateEmail()?.let {
            accessTokenRequestHandler.requestLoginMethods(username = email, liveData = validationLiveData)
        }
    }

    val validationResult get() = emailValidationResult
    val resourceResult: LiveData<ResourceState<Unit>> get() = resourceLiveData

    fun setEmail(entered: String?) {
        email = entered
        PreLoginStore.recordEmail(entered)
    }

    fun authenticateBiometrics() {
        logError(null)
        // On failure, the stored auth info, the employee data with its ids, and the email are all
        // cleared before resourceResult gets the error.
        accessTokenRequestHandler.checkAuthorized { authorized ->
            if (authorized) {
                resourceLiveData.value = ResourceState.success(Unit)
                AnalyticsEvents.sendEvent("login_Success_Biometrics_2")
            } else {
                logMessage("bio failed")
                logError(Pair(null, LoginError.BiometricsFailed))
                AnalyticsEvents.sendEvent("login_Failure_Biometrics_2")
                logout()
                resourceLiveData.value = ResourceState.error(null, null, null)
            }
        }
    }
}
