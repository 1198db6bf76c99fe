/*
 * Connects the start-up screen to the navigator the application creates and to the stores it
 * reads. State, actions, snackbars, deep links and OAuth responses are passed through as LiveData.
 * Intents, local authentication results and re-checks are forwarded to the navigator. An intent or
 * a navigation target can be parked here until the screen can act on it, then read and cleared by
 * the caller; because a ViewModel holds them, they survive configuration changes.
 */
package login

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.analytics2.OnceValue
import app.download.AuthenticationRepository
import app.download.Event
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.models.ParsedOAuthResponse
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.startup.StartupActionRequest
import com.syrero.bamboodata.models.startup.StartupSnackbarRequest
import com.syrero.bamboodata.models.startup.StartupState
import com.syrero.bamboodata.sharedFunctionality.deepLinks.ParsedDeepLink
import com.syrero.bamboodata.stores.StartupStore

class StartupViewModel : ViewModel() {

    val deepLinkData: LiveData<ParsedDeepLink?>
        get() = StartupStore.deepLinkData

    fun clearDeepLinkData() {
        StartupStore.updateDeepLinkData(null)
    }

    /**
     * The app's StartupManager, made by the application, drives the start-up steps.
     */
    private val navigator = BaseApplication.getInstance().createNavigator()
    /**
     * Each pending value keeps only the last one set; saving again overwrites it without notice.
     */
    private var pendingIntent: Intent? = null
    private var pendingNavigation: NavDirections? = null

    val startupState: LiveData<StartupState> get() = navigator.startupStateData
    val backgroundColor: LiveData<Int> get() = CompanyController.companyColorData

    fun startupActions(): LiveData<OnceValue<StartupActionRequest>> = navigator.actionData
    fun startupSnackbars(): LiveData<OnceValue<StartupSnackbarRequest>> = navigator.snackbarData
    fun oauthResponses(): LiveData<Event<ParsedOAuthResponse>> = AuthenticationRepository.getLoginLiveData()

    fun saveIntent(intent: Intent) {
        pendingIntent = intent
    }

    fun pendingIntent(): Intent? = pendingIntent

    fun clearIntent() {
        pendingIntent = null
    }

    /**
     * A link the app was opened with goes to the start-up's deep link handling; any other intent
     * only re-checks the start-up.
     */
    fun handleIntent(intent: Intent) {
        val link = intent.data
        // Only a VIEW intent carrying a URI is a deep link. A VIEW intent without data, or any
        // other action, re-runs the state check.
        if (intent.action == Intent.ACTION_VIEW && link != null) {
            navigator.handleDeepLink(link)
        } else {
            checkStartupState()
        }
    }

    fun checkStartupState() = navigator.handleState()

    fun setNotification(navDirections: NavDirections) {
        pendingNavigation = navDirections
    }

    fun pendingNavigation(): NavDirections? = pendingNavigation

    fun clearPendingNavigation() {
        pendingNavigation = null
    }

    /**
     * Both results go through the same navigator call, and the flag tells success from failure.
     */
    fun onAuthSuccess() = navigator.handleLocalAuthResult(true)

    fun onAuthFailure() = navigator.handleLocalAuthResult(false)

    /**
     * Leaving the PIN screen ends the session.
     */
    fun onAuthCancel() = navigator.abortLocalAuth()
}
