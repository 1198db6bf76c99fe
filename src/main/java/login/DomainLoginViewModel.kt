/*
 * Checks a company domain the user typed before login continues. setDomain and clearDomain keep
 * the domain in PreLoginStore, and enteredDomain reads it back from there, so the value outlives
 * this view model. submitDomain sends the domain through accessTokenRequestHandler, and the result
 * lands in domainLiveData. The switchMap turns each result into a one-shot true or false that the
 * screen reads from validationResult(). startSsoLogin skips the request and opens the tenant's
 * authorize page instead.
 */
package login

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.AnalyticsEvents
import app.analytics2.OnceValue
import app.download.ApiResult
import app.download.ApiStatus
import app.extensions.openUrl
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.models.OAuthRequestType
import com.syrero.bamboodata.api.services.GetLoginMethodsResponse
import com.syrero.bamboodata.stores.PreLoginStore

class DomainLoginViewModel : BaseLoginViewModel() {
    private val domainLiveData by lazy { MutableLiveData<ApiResult<GetLoginMethodsResponse?>>() }

    /**
     * Each new result builds a fresh LiveData. A status other than SUCCESS or ERROR leaves it
     * without a value, so observers get nothing for that step; a request still running is one such
     * case.
     */
    private val validationResult = domainLiveData.switchMap {
        val data = MutableLiveData<OnceValue<Boolean>>()
        when (it?.status) {
            ApiStatus.SUCCESS -> {
                val returnedLoginMethods = it.data
                val statusCode = it.code
                // A 204, or a success with no body, counts as a failed lookup: the error is
                // reported and logged, and the screen gets false.
                if (statusCode == 204 || returnedLoginMethods == null) {
                    BaseApplication.getInstance().reportError(
                        Error("getLoginMethods returned 204 or empty response from a domain query: [${enteredDomain}]")
                    )
                    logError(Pair(it.code, LoginError.Domain))
                    data.value = OnceValue(false)
                } else {
                    PreLoginStore.linkDomainToEmail()
                    data.value = OnceValue(true)
                }
                AnalyticsEvents.sendEvent("domain_Validation_Success")
            }
            ApiStatus.ERROR -> {
                // Example: a 429 sends the throttle event, while any code other than 404 or 429,
                // null included, sends the generic failure event.
                val key = when (it.code) {
                    404 -> "domain_Validation_Not_Found"
                    429 -> "domain_Validation_Throttle"
                    else -> "domain_Validation_Failure"
                }
                AnalyticsEvents.sendEvent(key)
                logError(Pair(it.code, LoginError.Domain))
                data.value = OnceValue(false)
            }
            else -> {
                // Do nothing
            }
        }
        data
    }

    val enteredDomain: String get() = PreLoginStore.enteredDomain

    fun validationResult(): LiveData<OnceValue<Boolean>> {
        return validationResult
    }

    private fun validateDomain(): String? {
        // A blank domain, including one of spaces only, records DomainMissing and fires the
        // warning toast; callers stop on null.
        return enteredDomain.takeIf { !it.isBlank() } ?: run {
            logError(Pair(null, LoginError.DomainMissing))
            showWarningToast.value = OnceValue(Unit)
            null
        }
    }

    fun submitDomain() {
        logError(null)
        validateDomain()?.let {
            accessTokenRequestHandler.requestLoginMethods(domain = enteredDomain, liveData = domainLiveData,)
        }
    }

    fun startSsoLogin(activity: Activity) {
        logError(null)
        validateDomain()?.let {
            activity.openUrl(accessTokenRequestHandler.buildTenantAuthorizeUrl(it))
        }
    }

    override fun mapLoginType(type: OAuthRequestType): LoginError {
        return LoginError.StandardSso
    }

    /**
     * Drops the domain along with the colors and login methods stored for it.
     */
    fun clearDomain() {
        PreLoginStore.enteredDomain = ""
        PreLoginStore.updateColors(colors = null)
        PreLoginStore.recordGetLoginMethods(methods = null)
    }

    fun setDomain(entered: String?) {
        // Trimmed so that a domain typed with stray spaces still validates; null is stored as
        // empty, which validateDomain rejects.
        PreLoginStore.enteredDomain = entered?.trim() ?: ""
    }
}
