package app.auth2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.download.AuthenticationRepository
import app.download.Event
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.models.ParsedOAuthResponse
import com.syrero.bamboodata.stores.PreLoginStore

/**
 * Completes an SSO login from the browser redirect: the authorization code of the callback URI is
 * exchanged for tokens when its state is the one the request sent. The outcome arrives on the
 * shared login events.
 */
class SsoCallbackViewModel : ViewModel() {

    private val repository: AuthenticationRepository by lazy {
        AuthenticationRepository()
    }

    val ssoResponse: LiveData<Event<ParsedOAuthResponse>> = AuthenticationRepository.getLoginLiveData()

    /**
     * The last callback handled, so the same redirect (read again on every resume) exchanges its
     * single-use code only once.
     */
    private var handledUri: Uri? = null

    fun handleCallback(uri: Uri?) {
        if (uri == null || uri == handledUri) return
        handledUri = uri

        val code = uri.getQueryParameter("code")
        if (code.isNullOrBlank()) {
            // The browser returned without a code (cancelled or refused).
            val message = uri.getQueryParameter("error_description") ?: uri.getQueryParameter("error")
            AuthenticationRepository.getLoginLiveData().value =
                Event.error(message ?: "Single sign-on returned no authorization code", null)
            return
        }
        if (uri.getQueryParameter("state") != PreLoginStore.ssoState) {
            // Not the answer to the request this app sent.
            AuthenticationRepository.getLoginLiveData().value =
                Event.error("Single sign-on returned an unknown state", null)
            return
        }
        repository.ssoLogin(code, BaseApplication.getInstance().getSsoRedirectUri())
    }
}
