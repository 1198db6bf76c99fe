/*
 * Drives the create-password screen. createNewPassword sends the change request into changeResult;
 * when that request yields a non-blank email, it records the email and logs in, and the login
 * reports into reuseResult. The public result merges both streams: error statuses become alerts,
 * and a one-shot completion is emitted either when success comes without an email or when the
 * login posts a value. Loading starts before the request, and this class stops it only on errors.
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics2.OnceValue
import app.download.ApiResult
import app.download.ApiStatus
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.api.runScopedRequest
import com.syrero.bamboodata.baseClasses.ViewState.AlertState.NetworkErrorAlert
import com.syrero.bamboodata.baseClasses.ViewState.AlertState.ResourceAlert
import com.syrero.bamboodata.baseClasses.ViewState.AlertState.TextAlert
import com.syrero.bamboodata.stores.PreLoginStore

class CreatePasswordViewModel : BaseLoginViewModel() {
    
    /**
     * These are error names from the API body that select a specific alert; any other name gets
     * the generic network alert.
     */
    private val reuseKey = "password_reuse"
    private val requirementsKey = "password_requirements"
    
    private val changeResultLazy by lazy {
        MutableLiveData<ApiResult<String>>()
    }

    private val reuseResultLazy by lazy {
        MutableLiveData<OnceValue<Unit>>()
    }

    private val changeResult: MutableLiveData<ApiResult<String>>
        get() = changeResultLazy

    private val reuseResult: MutableLiveData<OnceValue<Unit>>
        get() = reuseResultLazy
    
    /**
     * switchMap builds a fresh mediator for every changeResult value, and that mediator observes
     * changeResult again plus reuseResult. A login outcome therefore surfaces only after the
     * change request has produced a value.
     */
    val result: LiveData<OnceValue<Unit>> = changeResult.switchMap {
        MediatorLiveData<OnceValue<Unit>>().apply {
            addSource(changeResult, Observer {
                when (it.status) {
                    ApiStatus.SUCCESS -> {
                        // A success with a non-null email emits nothing here, so completion waits
                        // for reuseResult.
                        if (it.data == null) {
                            BaseApplication.getInstance().reportError(Error("Change password returned success without an email address!"))
                            showAlert(ResourceAlert(StringRes.missingEmailError))
                            postValue(OnceValue(Unit))
                        }
                    }
                    ApiStatus.ERROR -> {
                        var alertRequirementsWasShown = false
                        if (it.error?.apiErrorContent?.name == reuseKey) {
                            // Attempt to re-use a previous password
                            showAlert(ResourceAlert(StringRes.passwordReuseError))
                        } else if (it.error?.apiErrorContent?.name == requirementsKey) {
                            val errorDescription = it.error?.apiErrorContent?.description
                            // For example, a requirements error with description "Too short" shows
                            // that text, while an empty or null description falls back to the
                            // network alert.
                            if (errorDescription != null && errorDescription.isNotEmpty()) {
                                showAlert(TextAlert(errorDescription))
                                alertRequirementsWasShown = true
                            }
                            if (!alertRequirementsWasShown) {
                                showAlert(NetworkErrorAlert())
                            }
                        } else {
                            showAlert(NetworkErrorAlert())
                        }
                        stopLoading()
                    }
                    else -> {}
                }
            })
            addSource(reuseResult, Observer {
                if (it.takeOnce() != null) {
                    postValue(OnceValue(Unit))
                }
            })
        }
    }
    
    fun createNewPassword(password: String, ticketId: String, secret: String) {
        startLoading()
        viewModelScope.runScopedRequest(changeResult) {
            // Only a non-blank email triggers recording and login. The email, possibly null or
            // blank, is still returned as the block's value for changeResult.
            val responseEmail = accessTokenRequestHandler.changePassword(password, ticketId, secret).email
            responseEmail?.let { email ->
                if (email.isNotBlank()) {
                    PreLoginStore.recordEmail(email)
                    accessTokenRequestHandler.loginWithUsernamePassword(email, password, reuseResult)
                }
            }
            responseEmail
        }
    }
}
