package login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics2.OnceValue
import app.download.AuthenticationRepository
import app.download.Event
import app.download.Status2
import com.syrero.bamboodata.api.models.OAuthRequestType
import com.syrero.bamboodata.api.models.ParsedOAuthResponse
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.stores.PreLoginStore

/**
 * Shared state of the login steps: the error shown inline, the requests to the server and the
 * handling of failed logins. A change of the error is sent through [events], so the screen binds
 * its views again.
 */
abstract class BaseLoginViewModel : BaseViewModel() {

    val accessTokenRequestHandler = AuthenticationRepository()

    private val eventsData = MutableLiveData<OnceValue<Unit>>()
    val events: LiveData<OnceValue<Unit>> get() = eventsData

    val showWarningToast = MutableLiveData<OnceValue<Unit>>()

    /**
     * The error the screen shows, null when there is none.
     */
    var loginError: LoginError? = null
        private set

    /**
     * Failed logins come back through the shared login LiveData; successes are handled by the
     * activity. Only the step on screen (its view observes [events]) takes the error: the steps
     * behind it on the back stack keep their view models alive and would otherwise consume it.
     */
    private val loginObserver = Observer<Event<ParsedOAuthResponse>?> { event ->
        if (!eventsData.hasActiveObservers()) return@Observer
        event?.getContentIfStatus(Status2.ERROR)?.let { resource ->
            resource.data?.let { handleAuthError(resource.code, it) }
                ?: logError(Pair(resource.code, LoginError.Unknown))
        }
    }

    init {
        AuthenticationRepository.getLoginLiveData().observeForever(loginObserver)
    }

    override fun onCleared() {
        super.onCleared()
        AuthenticationRepository.getLoginLiveData().removeObserver(loginObserver)
    }

    /**
     * A null pair clears the error. The code decides between the paired error and the reachability
     * or locked-account errors (see validatedError).
     */
    fun logError(error: Pair<Int?, LoginError>?) {
        loginError = error?.validatedError()
        eventsData.value = OnceValue(Unit)
    }

    open fun handleAuthError(responseCode: Int?, parsedOAuthResponse: ParsedOAuthResponse) {
        logError(Pair(responseCode, mapLoginType(parsedOAuthResponse.requestType)))
    }

    open fun mapLoginType(type: OAuthRequestType): LoginError = LoginError.Unknown

    open fun isQrLoginAllowed(): Boolean = false

    /**
     * The company's colour from the login methods, or the default tint.
     */
    fun colorFor(context: Context): Int = PreLoginStore.getTintColor(context)

    /**
     * No step has a state in which it hides its body: each shows its form from the start.
     */
    fun isBodyVisible(): Boolean = true
}
