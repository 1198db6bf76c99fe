/*
 * Forwards notification permission decisions from the UI to PushNotificationManager and returns
 * its result unchanged.
 */
package app.notifications.views

import androidx.lifecycle.ViewModel
import app.notifications.PushNotificationManager

class SessionViewModel : ViewModel() {

    fun updateAllowed(allow: Boolean): Boolean {
        return PushNotificationManager.onPermissionDenied(allow)
    }

    fun clearState() {
        PushNotificationManager.markPromptDecided()
    }
}
