/*
 * Holds the settings screen's notification and biometric switches as StateFlows. Both are seeded
 * once, from PushNotificationManager and AuthenticationStore, when the ViewModel is built, and
 * change only through the toggle methods. The permission calls pass straight through to
 * PushNotificationManager.
 */
package settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrero.bamboodata.stores.AuthenticationStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.notifications.PermissionResult
import app.notifications.PushNotificationManager

class SettingsViewModel : ViewModel() {

    /**
     * Later changes inside the manager are not seen here unless toggleAppNotificationsState is
     * called.
     */
    private val notificationsEnabledState: MutableStateFlow<Boolean> =
        MutableStateFlow(PushNotificationManager.areAppNotificationsEnabled)
    val notificationsEnabledFlow: StateFlow<Boolean> = notificationsEnabledState

    private val biometricsEnabledState: MutableStateFlow<Boolean> =
        MutableStateFlow(AuthenticationStore.isUsingBiometric)
    val biometricsEnabledFlow: StateFlow<Boolean> = biometricsEnabledState

    val enabledState = mutableStateOf(false)

    /*
        NOTIFICATIONS
     */
    val isAppNotificationsEnabled get() = PushNotificationManager.areAppNotificationsEnabled

    fun setNotificationPermission(allow: Boolean): Boolean =
        PushNotificationManager.onPermissionDenied(allow)

    fun getBiometricsResult(enabled: Boolean): PermissionResult =
        PushNotificationManager.onPermissionResult(enabled)

    /**
     * The emit is launched on viewModelScope, so it does not run once the ViewModel is cleared. A
     * StateFlow also ignores a value equal to its current one.
     */
    fun toggleAppNotificationsState(enable: Boolean) {
        viewModelScope.launch {
            notificationsEnabledState.emit(enable)
        }
    }

    fun toggleBiometricsEnabled(enable: Boolean) {
        viewModelScope.launch {
            biometricsEnabledState.emit(enable)
        }
    }

}
