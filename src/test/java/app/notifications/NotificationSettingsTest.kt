package app.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.stores.PermsMonitor
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring.composeTexts
import com.syrero.hiring.openComposeSettings
import com.syrero.hiring.startedIntent
import com.syrero.hiring.tapCompose
import com.syrero.hiring.tapComposeSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings switch for push notifications. Allowed by the device, it turns the app's
 * notifications off and on, each time asking Firebase for the device token to register (which
 * it cannot get without network); blocked by the device,
 * the system prompt is asked for, and two refusals count as refused for good; then the switch
 * opens the explainer, which leads to the device's settings.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    @After
    fun signOut() = BaseApplication.getInstance().logout()

    private fun settings(): AppDriver {
        val app = AppDriver()
        app.signIn()
        app.settle()
        assertTrue(app.openComposeSettings("Allow Notifications"))
        return app
    }

    /** On a device that allows notifications, the switch turns the app's own notifications off and on. */
    @Test
    fun theSwitchTurnsTheAppsNotificationsOffAndOn() {
        val app = settings()
        val wasOn = app.tapComposeSwitch("Allow Notifications")
        app.settle()
        assertEquals(!wasOn, PushNotificationManager.areNotificationsAllowed())
        assertEquals(!wasOn, app.tapComposeSwitch("Allow Notifications"))
        app.settle()
        assertEquals(wasOn, PushNotificationManager.areNotificationsAllowed())
    }

    @Test
    fun notificationsBlockedOnTheDeviceAskTheSystemPrompt() {
        val manager = BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(false)
        val app = settings()

        // The system prompt is asked for and refused (the host refuses it); the user tries again,
        // and the refusal counts as final; the app's notifications stay off.
        app.tapComposeSwitch("Allow Notifications")
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(app.activity).lastRequestedPermission.requestedPermissions.toList())
        app.settle()
        repeat(2) {
            app.tapComposeSwitch("Allow Notifications")
            app.settle()
        }
        assertTrue(PermsMonitor.pushNotifications.arePermsPermanentlyDenied)
        assertFalse(PushNotificationManager.areAppNotificationsEnabled)

        // Refused for good, the switch opens the explainer, whose button opens the device's
        // notification settings for the app.
        app.tapComposeSwitch("Allow Notifications")
        assertTrue(app.settleOn(R.id.notificationsDialogFragment))
        assertTrue(app.settle { app.composeTexts().contains("Open Settings") })
        app.tapCompose("Open Settings")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.activity.startedIntent?.action)
        assertTrue(app.settleOn(R.id.settingsFragment))
    }
}
