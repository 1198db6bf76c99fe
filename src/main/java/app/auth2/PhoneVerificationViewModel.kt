package app.auth2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.OnceValue
import app.download.ApiResult
import app.download.ApiStatus
import app.download.AuthenticationRepository
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.authentication.CountryPhoneCode
import com.syrero.bamboodata.models.authentication.MfaChannelType
import com.syrero.bamboodata.models.authentication.MfaRequest
import okhttp3.ResponseBody

/**
 * Sets the phone number of the SMS channel during MFA setup. Shared by the set-number screen and
 * the country code picker, which stores the chosen country here.
 */
class PhoneVerificationViewModel(private val request: MfaRequest) : BaseViewModel() {

    private val service: AuthenticationRepository by lazy {
        AuthenticationRepository()
    }

    private val smsChannel = request.channels.firstOrNull { it.type == MfaChannelType.Sms }

    val countries: List<CountryPhoneCode> = smsChannel?.countries.orEmpty()

    /**
     * The first country of the list until the user picks another one.
     */
    var selectedCountry: CountryPhoneCode = countries.firstOrNull() ?: CountryPhoneCode(null, null)
        private set

    /**
     * False when the request offers no SMS channel or no countries to pick from.
     */
    val canContinue: LiveData<Boolean> = MutableLiveData(smsChannel != null && countries.isNotEmpty())

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private var phoneNumber = ""

    /**
     * The request for the code screen once the number is set: only the SMS channel, enabled and
     * preferred, with the number the code was sent to.
     */
    val newRequest: MfaRequest
        get() {
            val channel = smsChannel?.copy(isEnabled = true, isPreferred = true, phone = phoneNumber)
            return MfaRequest(request.token, listOfNotNull(channel), request.oAuthRequestType)
        }

    private val smsResult = MutableLiveData<ApiResult<ResponseBody?>>()

    /**
     * Emits once the server has stored the number and sent the code; an error is shown as an alert.
     */
    val verificationEvent: LiveData<OnceValue<Unit>> = smsResult.switchMap { result ->
        MutableLiveData<OnceValue<Unit>>().apply {
            when (result?.status) {
                ApiStatus.SUCCESS -> {
                    mutableLoading.value = false
                    value = OnceValue(Unit)
                }
                ApiStatus.ERROR -> {
                    mutableLoading.value = false
                    showAlert(result?.message?.let { ViewState.AlertState.TextAlert(it) }
                        ?: ViewState.AlertState.GenericErrorAlert())
                }
                else -> {}
            }
        }
    }

    fun selectCountry(country: CountryPhoneCode) {
        selectedCountry = country
    }

    fun sendVerificationCode(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        mutableLoading.value = true
        service.sendPhoneSms(phoneNumber, selectedCountry.value ?: "", request.token, smsResult)
    }
}
