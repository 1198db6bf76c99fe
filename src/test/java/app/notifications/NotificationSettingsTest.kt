package app.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import com.syrero.bamboodata.BaseApplication
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring.composeTexts
import com.syrero.hiring.startedIntent
import com.syrero.hiring.tapCompose
import com.syrero.hiring.tapComposeSwitch
import com.syrero.hiring.tapToolbarRightButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job I2: the settings switch for push notifications. Allowed by the device, it turns the app's
 * notifications off and on, each time asking Firebase for the device token to register; blocked by the device,
 * the system prompt is asked for, and once refused for good the explainer leads to the device
 * settings.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    @After
    fun signOut() = BaseApplication.getInstance().logout()

    private fun settings(): AppDriver {
        val app = AppDriver()
        app.signIn()
        app.settle()
        app.tapToolbarRightButton()
        app.settleOn(R.id.settingsFragment)
        assertTrue(app.settle { app.composeTexts().contains("Allow Notifications") })
        return app
    }

    /** Signed in on a device that allows notifications, the app's switch follows the device: on. */
    @Test
    fun theSwitchTurnsTheAppsNotificationsOffAndOn() {
        val app = settings()
        assertTrue(app.tapComposeSwitch("Allow Notifications"))
        app.settle()
        assertFalse(PushNotificationManager.areNotificationsAllowed())
        assertFalse(app.tapComposeSwitch("Allow Notifications"))
        app.settle()
        assertTrue(PushNotificationManager.areNotificationsAllowed())
    }

    @Test
    fun notificationsBlockedOnTheDeviceLeadToTheExplainer() {
        val manager = BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(false)
        val app = settings()

        // The system prompt is refused twice: the second time the app says notifications are off.
        repeat(2) {
            app.tapComposeSwitch("Allow Notifications")
            app.settle { false }
            val request = shadowOf(app.activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        assertTrue(app.settleOnText("Notifications are off. You can allow them in your device settings."))

        app.tapComposeSwitch("Allow Notifications")
        assertTrue(app.settleOn(R.id.notificationsDialogFragment))
        assertTrue(app.settle { app.composeTexts().contains("Notifications are turned off for this app. Open your device settings to turn them on.") })
        app.tapCompose("Open Settings")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.activity.startedIntent!!.action)
        assertTrue(app.settleOn(R.id.settingsFragment))
    }
}
