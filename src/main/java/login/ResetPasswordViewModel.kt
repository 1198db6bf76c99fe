/*
 * Sends a password-reset email for the stored email and the entered domain, then turns the outcome
 * into a one-shot success or failure flag. sendResetEmail reads the email set by recordEmail and
 * does nothing while it is null. Each ApiResult posted to resultData produces a new LiveData
 * through switchMap.
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.OnceValue
import app.download.ApiResult
import app.download.ApiStatus
import app.download.AuthenticationRepository
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.stores.PreLoginStore
import okhttp3.ResponseBody

class ResetPasswordViewModel : BaseViewModel() {
    private val resultHolder by lazy {
        MutableLiveData<ApiResult<ResponseBody?>>()
    }
    private val resultData: MutableLiveData<ApiResult<ResponseBody?>>
        get() = resultHolder

    var email: String? = ""

    val result: LiveData<OnceValue<Boolean>> = resultData.switchMap { apiResult ->
        MutableLiveData<OnceValue<Boolean>>().apply {
            // Statuses other than SUCCESS and ERROR leave the new LiveData without a value.
            when (apiResult?.status) {
                ApiStatus.SUCCESS -> {
                    // Any SUCCESS counts as sent. A code other than 204, such as 200, is only
                    // reported, and true is still posted.
                    if (apiResult.code != 204) {
                        BaseApplication.getInstance().reportError(Error("Sending reset password email returned non-204: [${apiResult.code}]"))
                    }
                    postValue(OnceValue(true))
                }
                ApiStatus.ERROR -> {
                    BaseApplication.getInstance().reportError(Error("Error sending reset password email: [${apiResult.message}]"))
                    postValue(OnceValue(false))
                }
                else -> {}
            }
        }
    }

    fun sendResetEmail() {
        email?.let {
            AuthenticationRepository().resetPassword2(it, PreLoginStore.enteredDomain, resultData)
        }
    }

    fun recordEmail(entered: String?) {
        this.email = entered
        PreLoginStore.recordEmail(entered)
    }
}
