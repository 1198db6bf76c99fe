/*
 * Runs the QR login screen. handleDeepLink validates a scanned link. A valid QR link is reported
 * and logged in with its token. Any other result shows an alert. Loading is a Compose state that
 * the base start and stop hooks set, and that showError clears before alerting.
 */
package qrlogin

import androidx.compose.runtime.mutableStateOf
import app.analytics2.AnalyticsEvents
import app.analytics2.PendoTracker
import app.download.StartupManager
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.sharedFunctionality.deepLinks.DeepLinkType
import com.syrero.bamboodata.sharedFunctionality.deepLinks.DeepLinkValidator
import com.syrero.bamboodata.stores.PreLoginStore
import app.deeplinks.DeepLinkStatus

class QrLoginViewModel : BaseViewModel() {
    private val authService: StartupManager = BaseApplication.getInstance().createNavigator()
    /**
     * Compose state, so composables reading isLoading recompose when it changes.
     */
    private val loadingState = mutableStateOf<Boolean>(false)

    private fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /**
     * Clears loading first so no indicator stays up behind the alert.
     */
    private fun showError(stringResId: Int) {
        hideLoading()
        showAlert(ViewState.AlertState.ResourceAlert(stringResId))
    }

    /**
     * Whenever the service invokes the trailing lambda, it shows the expired-code alert, reports
     * an error, sends an attempt event and clears the tracker's queue.
     */
    private fun loginWithDomainToken(domain: String, token: String) {
        authService.loginWithRefreshToken(
            domain,
            token,
            "Other | QR Code | App Login Success",
        ) { showError(StringRes.qrCodeExpiredMessage);
            val extraData: Map<String, String> = mapOf("is_bamboo_url" to "true")
            BaseApplication.getInstance().reportError(Error("QR Internal Login Attempt: Expired Code"))
            AnalyticsEvents.sendEvent("Other | QR Code | App Login Attempt", extraData, isPendoEvent = true)
            PendoTracker.clearQueue()
        }
    }

    /**
     * The scan button's loading state lives in the Compose state here, not in the base loading
     * events.
     */
    override fun startLoading(forceCenterIndicator: Boolean) {
        // forceCenterIndicator has no effect; both values set loading to true.
        setLoading(true)
    }

    override fun stopLoading() {
        setLoading(false)
    }

    fun hideLoading() {
        setLoading(false)
    }

    fun isQrLoginAllowed(): Boolean {
        return PreLoginStore.verifiedAllowQrLogin
    }

    /**
     * Only a Valid status with a QrCode link type logs in; the type is compared by identity.
     */
    fun handleDeepLink(link: String) {
        DeepLinkValidator.resolveFromString(
            link,
        ) { validationResponse, parsedLink ->
            if (validationResponse == DeepLinkStatus.Valid && parsedLink.type === DeepLinkType.QrCode) {
                // A missing token or domain becomes an empty string before login.
                val token = parsedLink.data["token"] as String? ?: ""
                val domain = parsedLink.domain ?: ""
                val extraData: Map<String, String> = mapOf("is_bamboo_url" to "true")
                BaseApplication.getInstance().reportError(Error("QR Internal Login Attempt"))
                AnalyticsEvents.sendEvent("Other | QR Code | App Login Attempt", extraData, isPendoEvent = true, isCachedPendoEvent = false)
                loginWithDomainToken(domain, token)
            } else if (validationResponse === DeepLinkStatus.LoggedOutEnvChanged) {
                showError(StringRes.environmentChangedMessage)
            } else {
                // Every other outcome, including a valid non-QR link, is treated as an invalid
                // code.
                val extraData: Map<String, String> = mapOf("is_bamboo_url" to "false")
                BaseApplication.getInstance().reportError(Error("QR Internal Login Attempt: Invalid Code"))
                AnalyticsEvents.sendEvent("Other | QR Code | App Login Attempt", extraData, isPendoEvent = true)
                showError(StringRes.qrCodeInvalidMessage)
            }
        }
    }

    fun isLoading(): Boolean {
        return loadingState.value ?: false
    }
}
