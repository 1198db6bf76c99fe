/*
 * Keeps the device's push registration with the backend in step with the user's in-app choice and
 * the OS notification setting. The entry points (refresh, init, permission callbacks, new token)
 * each decide an allowNotifications flag, then resetRetriesAndFetchToken gets the Firebase token
 * and registerTokenWithServer sends it with either the device features or an empty list. The
 * token, the prompt decision, the app enable flag and the OS state at the last successful
 * registration persist through Cacheable. On Android 13 and later, registration happens only when
 * the OS setting differs from that stored state; on older versions it happens on every init while
 * logged in.
 */
package app.notifications

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.analytics2.NetworkClient
import logging.Logger
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.services.DeviceFeatures
import com.syrero.bamboodata.api.services.RegisterDeviceBody
import com.syrero.bamboodata.logMessage
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.Cacheable
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.bamboodata.stores.PermsMonitor
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PushNotificationManager {

    /**
     * Counts Firebase token retries for the current fetch; it is reset before each new fetch and
     * stops retrying after 5.
     */
    private var registrationRetries: Int = 0
    /**
     * Written only after the server accepts a registration, so it holds the last token the backend
     * knows about.
     */
    var pushToken: String by Cacheable("pushNotificationToken", "")
        private set
    private var hasDecidedNotificationPrompt by Cacheable("hasDecidedNotificationPrompt", false)

    // The OS notification state at the last successful device registration
    private var lastOSPermsValue by Cacheable("lastOSPermsValue", false)

    /**
     * Stored under a key that differs from the property name; it is changed only by the permission
     * callbacks and by the OS sync.
     */
    var areAppNotificationsEnabled: Boolean by Cacheable(
        "areRemotePushNotificationsEnabled",
        false
    )
        private set

    private val permsMonitor: PermsMonitor = PermsMonitor.pushNotifications

    /**
     * Re-registers the device if notifications are allowed, otherwise re-initializes notification state.
     */
    fun refreshNotifications() {
        // When allowed, this skips the OS comparison in initNotifications and re-registers with
        // features.
        if (areNotificationsAllowed()) {
            resetRetriesAndFetchToken(true)
        } else {
            initNotifications()
        }
    }

    /**
     * Sets notification internal state and OS state
     */
    fun initNotifications() {
        logMessage("initNoti ${supportsRuntimePermission()}")

        // From Android 13 (TIRAMISU) notifications need a runtime permission, so the app flag
        // follows the OS state; earlier versions just register.
        if (supportsRuntimePermission()) {
            syncOsPermissionState()
        } else {
            setupNotificationsIfLoggedIn()
        }
    }

    fun areNotificationsAllowed(): Boolean {
        // Before Android 13 the app flag is ignored: on API 30 with the app flag false and OS
        // notifications on, this returns true. On API 33 both must be true.
        return (areAppNotificationsEnabled || !supportsRuntimePermission()) && areOsNotificationsEnabled()
    }

    fun markPromptDecided() {
        hasDecidedNotificationPrompt = true
    }

    /**
     * @param allow if true, enables app notifications and registers the device; otherwise records the denial
     * @return false when allowed, otherwise the result of recording the denial
     */
    fun onPermissionDenied(allow: Boolean): Boolean {
        // allow = true enables app notifications, bootstraps and registers, returning false;
        // otherwise the result comes from permsMonitor.recordPermsDenial().
        return if (allow) {
            areAppNotificationsEnabled = true
            BaseApplication.getInstance().onBootstrap()
            resetRetriesAndFetchToken(true)
            // This return leaves the function directly, so the if-expression's value is never used
            // on this branch.
            return false
        } else permsMonitor.recordPermsDenial()
    }

    /**
     * From a responded to permission prompt
     */
    fun onPermissionResult(
        enabled: Boolean // granted == true, denied == false
    ): PermissionResult {
        hasDecidedNotificationPrompt = true

        // The user's answer is stored only when the OS allows notifications; otherwise the result
        // says whether the denial is permanent (Denied) or another OS prompt is needed
        // (RequireOSPrompt).
        if (areOsNotificationsEnabled()) {
            areAppNotificationsEnabled = enabled
            BaseApplication.getInstance().onBootstrap()
            // With enabled = false the device is still registered, but with an empty feature list.
            resetRetriesAndFetchToken(enabled)
        } else {
            return if (permsMonitor.arePermsPermanentlyDenied) PermissionResult.Denied else PermissionResult.RequireOSPrompt
        }

        return PermissionResult.Accepted
    }

    fun onNewToken(newToken: String? = null) {
        // Requires both notification permission and a UI login; otherwise the token is ignored
        // until the next init or refresh.
        if (areNotificationsAllowed() && AuthenticationStore.isUiLoggedIn) {
            if (newToken != null) {
                // A token passed in is registered as is, without fetching it again from Firebase
                // or resetting the retry count.
                registerTokenWithServer(newToken, true)
            } else {
                resetRetriesAndFetchToken(true)
            }
        }
    }

    private fun areOsNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(BaseApplication.getContext()).areNotificationsEnabled()
    }

    private fun supportsRuntimePermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Checks OS perms; if they changed, updates the app setting and re-registers the device
     */
    private fun syncOsPermissionState() {
        val updatedOSPermsValue = areOsNotificationsEnabled()
        // lastOSPermsValue changes only after a successful registration, so if one fails the
        // values still differ and the next init tries again.
        if (lastOSPermsValue != updatedOSPermsValue) {
            // The in-app choice is overwritten with the OS state, so turning notifications off in
            // the OS settings also turns the app flag off.
            areAppNotificationsEnabled = updatedOSPermsValue
            resetRetriesAndFetchToken(updatedOSPermsValue)
        }
    }

    private fun setupNotificationsIfLoggedIn() {
        if (AuthenticationStore.isLoggedIn) {
            NotificationChannels.createChannels(BaseApplication.getContext())
            // Register the device so the server has a current token
            resetRetriesAndFetchToken(true)
        }
    }

    private fun resetRetriesAndFetchToken(allowNotifications: Boolean) {
        // Resetting first gives each new request the full 5 retries, even if an earlier fetch used
        // some of them up.
        registrationRetries = 0
        fetchFirebaseToken(allowNotifications)
    }

    private fun registerTokenWithServer(deviceToken: String, allowNotifications: Boolean) {
        // Without buildable URLs or a login nothing is sent, and the reported error records the
        // three flags for diagnosis.
        if (ServiceFactory.canBuildUrls() && AuthenticationStore.isLoggedIn) {
            val environmentName = ServiceFactory.environment.name

            // Sending an empty feature list still registers the token, but with no features
            // attached.
            val deviceFeatures = if (allowNotifications) {
                BaseApplication.getInstance().getDeviceFeatures()
            } else {
                emptyList<DeviceFeatures>()
            }

            ServiceFactory.authenticationService
                .registerDevice(
                    RegisterDeviceBody(
                        Build.MODEL,
                        deviceToken,
                        environmentName,
                        BaseApplication.getInstance().getVersionCode().toString(),
                        deviceFeatures
                    )
                )
                .enqueue(ApiCallback({
                    // Stores the OS state at registration time; syncOsPermissionState compares
                    // later OS checks against this value.
                    pushToken = deviceToken
                    lastOSPermsValue = areOsNotificationsEnabled()
                    Logger.debug("Registered device for notifications. allowNotifications: $allowNotifications")
                }, {
                    // A failed registration is reported with network and company details but not
                    // retried here.
                    val networkIsAvailable = NetworkClient.isNetworkAvailable()
                    val companyId = CompanyStore.companyId
                    val companyDomain = CompanyStore.companyDomain
                    val networkString = "Failure registering device for notifications. allowNotifications: $allowNotifications and network appears available: $networkIsAvailable | and error: $it | and companyId: $companyId and companyDomain: $companyDomain"
                    BaseApplication.getInstance().reportError(Error(networkString))

                    Logger.debug(networkString)
                }))
        } else {
            BaseApplication.getInstance().reportError(
                Error(
                    "Leaving registerToken early. ${ServiceFactory.canBuildUrls()}," +
                            " ${AuthenticationStore.isLoggedIn}, ${AuthenticationStore.isUiLoggedIn}"
                )
            )
        }
    }

    private fun fetchFirebaseToken(allowNotifications: Boolean) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                Logger.info("Firebase Messaging token = $token")

                registerTokenWithServer(token, allowNotifications)
            } else {
                // A failed task with no exception is reported at once, without retrying.
                if (task.exception != null) {
                    // The delay grows with the square of the retry count: retries 1 to 5 wait 100,
                    // 400, 900, 1600 and 2500 ms. After the fifth retry fails, the error is
                    // reported instead.
                    if (registrationRetries < 5) {
                        registrationRetries += 1
                        BaseApplication.getInstance().getAppScope().launch(Dispatchers.Default) {
                            val retryDelayMillis =
                                100L * registrationRetries * registrationRetries
                            delay(retryDelayMillis)
                            fetchFirebaseToken(allowNotifications)
                        }
                    } else {
                        // The reported error keeps the original exception's message and cause,
                        // along with whether the network seemed available.
                        val cause = task.exception?.cause
                        val networkIsAvailable = NetworkClient.isNetworkAvailable()
                        val exception =
                            Error(
                                "${task.exception?.message} and network appears available: $networkIsAvailable",
                                cause
                            )
                        BaseApplication.getInstance().reportError(exception)
                    }
                } else {
                    val networkIsAvailable = NetworkClient.isNetworkAvailable()
                    val exception =
                        Error("Failed to get Firebase token. Network appears available: $networkIsAvailable")
                    BaseApplication.getInstance().reportError(exception)
                }
            }
        }
    }
}
