/*
 * Drives the one-time-code step of MFA login. It picks a starting channel from the request, sends
 * an SMS code when needed and submits the user's code through AuthenticationRepository. Repository
 * results flow into LiveData that codeResult and loginResult turn into one-shot booleans for the
 * screen. Every channel change goes through switchChannel, which logs analytics and may trigger a
 * send.
 */
package app.auth2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.AnalyticsEvents
import app.analytics2.OnceValue
import app.download.ApiResult
import app.download.ApiStatus
import app.download.AuthenticationRepository
import app.download.Status2
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.authentication.AuthenticationErrorType
import com.syrero.bamboodata.models.authentication.MfaChannelType
import com.syrero.bamboodata.models.authentication.MfaRequest
import okhttp3.ResponseBody

class OneTimeCodeViewModel(
    private val request: MfaRequest,
    smsAlreadySent: Boolean
) : BaseViewModel() {

    private val service : AuthenticationRepository by lazy {
        AuthenticationRepository()
    }

    private val oauthRequestType = request.oAuthRequestType.addMfa()
    private val token = request.token

    // Send sms code
    private val requestResult = MutableLiveData<ApiResult<ResponseBody?>>()

    private val mutableChannelType = MutableLiveData<MfaChannelType>()
    /**
     * Starts as Sms before init runs. The setter copies every change into channelType, so that
     * LiveData stays empty if no channel is ever chosen.
     */
    private var currentType = MfaChannelType.Sms
        set(value) {
            field = value
            mutableChannelType.value = value
        }
    val channelType: LiveData<MfaChannelType> = mutableChannelType

    val hasMultipleChannels = request.channels.size > 1

    val phone = request.channels.firstOrNull { it.type == MfaChannelType.Sms }?.phone

    private val mutableSending = MutableLiveData<Boolean>()
    val sending: LiveData<Boolean> = mutableSending

    private fun switchChannel(newType: MfaChannelType, smsAlreadySent: Boolean) {
        AnalyticsEvents.apply {
            val attributes = singleAttribute("current_type", currentType.apiString).toMutableMap().apply {
                set("new_type", newType.apiString)
            }
            AnalyticsEvents.sendEvent("click_dif_mfa_method_button", attributes)
        }

        currentType = newType
        // Only the SMS channel needs a send, and it is skipped when the caller says a code already
        // went out.
        if (newType == MfaChannelType.Sms && !smsAlreadySent) {
            sendCode()
        }
    }

    /**
     * Uses a channel flagged preferred, or else the last one. For example, [Email, Sms] with
     * neither flagged starts on Sms and sends a code unless smsAlreadySent is true. This block
     * runs before the properties below it are initialised, so anything that switchChannel or
     * sendCode uses must be declared above it.
     */
    init {
        val preferred = request.channels.firstOrNull { it.isPreferred == true }
            ?: request.channels.lastOrNull()

        preferred?.type?.let {
            switchChannel(it, smsAlreadySent)
        }
    }

    val loginResult = service.loginLiveData.switchMap { result ->
        MutableLiveData<OnceValue<Boolean>>().apply {
            result?.getContentIfStatus(Status2.ERROR)?.let { error ->
                // Notify if the user is locked out
                val didLockout : Boolean = error.data?.authError?.type == AuthenticationErrorType.accountLocked
                if (didLockout) {
                    AnalyticsEvents.sendEvent("login_Failure_Throttle")
                } else {
                    if (error.data?.authError?.type != AuthenticationErrorType.invalidToken) {
                        BaseApplication.getInstance().reportError(
                                Error("Unknown error in MFA check: ${error.code} - ${error.data?.authError?.type}"))
                    }
                    AnalyticsEvents.trackLoginFailure(error.data?.authError?.description ?: "", oauthRequestType)
                }
                value = OnceValue(didLockout)
            }
        }
    }

    val codeResult = requestResult.switchMap {
        MutableLiveData<OnceValue<Boolean>>().apply {
            // A null result or any other status emits nothing and leaves sending unchanged.
            when (it?.status) {
                ApiStatus.SUCCESS -> {
                    value = OnceValue(true)
                    mutableSending.postValue(false)
                }

                ApiStatus.ERROR -> {
                    value = OnceValue(false)
                    mutableSending.postValue(false)
                }

                else -> {}
            }
        }
    }

    fun sendCode() {
        // Posted before the request so the screen shows progress. codeResult resets it once
        // requestResult reports success or error.
        mutableSending.postValue(true)
        service.requestSms(token, requestResult)
    }

    fun verifyCode(userEnteredCode: String) {
        service.verifyMfaCode(userEnteredCode, token, currentType, oauthRequestType)
    }

    fun selectChannel(newType: MfaChannelType) {
        // Only an enabled channel of that type is taken, and choosing the current channel again
        // does nothing. Passing false means a switch to SMS always sends a new code.
        request.channels.firstOrNull { it.type == newType && it.isEnabled == true }?.let { chan ->
            chan.type?.let { if (currentType != it) {
                switchChannel(it, false)
            } }
        }
    }
}
