package com.syrero.bamboodata.sharedFunctionality.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.FeatureToggleManager
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring.composeTexts
import com.syrero.hiring.openComposeSettings
import com.syrero.hiring.openSettings
import com.syrero.hiring.startedIntent
import com.syrero.hiring.tapCompose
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
 * Settings from the hiring home, its help links, developer menu and log out.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    // The toggles the developer menu sets stay in memory for the process: put them back too.
    @After
    fun signOut() {
        FeatureToggleManager.resetToggles()
        BaseApplication.getInstance().logout()
    }

    private fun signedIn() = AppDriver().apply { signIn() }

    /**
     * The toolbar's settings icon opens the settings list; its right button the full settings
     * (on this device, with biometrics, biometric login stands in place of the PIN lock).
     */
    @Test
    fun theHomeToolbarOpensSettings() {
        val app = signedIn()
        app.openSettings()
        assertEquals(R.id.settingsFragmentV1, app.destination)
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "PIN Lock", "Rate the App", "Send Feedback", "Version 1.0", "Log Out")))

        app.activity.onBackPressed()
        assertTrue(app.settleOn(R.id.hiringHomeFragment))
        app.settle()
        app.tapToolbarRightButton()
        assertTrue(app.settleOn(R.id.settingsFragment))
        val full = listOf("Biometric Login", "Allow Notifications", "App Support", "Version 1.0", "Log Out")
        assertTrue(app.composeTexts().toString(), app.settle { app.composeTexts().containsAll(full) })
    }

    /** Rate the app opens its store page; App Support writes an email to support with the device details. */
    @Test
    fun helpLinksOpenTheStoreAndASupportEmail() {
        val app = signedIn()
        app.openComposeSettings("App Support")

        app.tapCompose("Rate the App")
        val store = app.activity.startedIntent!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.syrero.hiring", store.dataString)

        // The device has an email app.
        shadowOf(app.activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "Mail" } },
        )
        app.tapCompose("App Support")
        val email = app.activity.startedIntent!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf("support@peopledesk.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Request for Hiring Android app support.", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Domain: globex"))
    }

    /** Five taps on the version open the feature toggles; turning one on changes which settings open. */
    @Test
    fun fiveTapsOnTheVersionOpenTheDeveloperMenu() {
        val app = signedIn()
        app.openComposeSettings("Version 1.0")
        repeat(4) { app.tapCompose("Version 1.0"); app.settle { false } }
        assertEquals(R.id.settingsFragment, app.destination)
        app.tapCompose("Version 1.0")
        assertTrue(app.settleOn(R.id.featureToggleListFragment))
        assertTrue(app.settleOnText("settingsMDS"))

        val row = app.shown().first { it is TextView && it.text == "settingsMDS" }.parent.parent as View
        row.findViewById<View>(R.id.toggle)!!.performClick()
        app.activity.onBackPressed()
        app.activity.onBackPressed()
        assertTrue(app.settleOn(R.id.hiringHomeFragment))
        app.openSettings()
        assertEquals(R.id.settingsFragment, app.destination)
    }

    /** Log out clears the session and returns to sign-in; the next launch starts there too. */
    @Test
    fun logOutReturnsToSignIn() {
        val app = signedIn()
        app.openSettings()
        app.tapText("Log Out")
        assertTrue(app.settleOn(R.id.domainLoginFragment))
        assertFalse(AuthenticationStore.isLoggedIn)

        val again = AppDriver()
        assertTrue(again.settleOn(R.id.domainLoginFragment))
    }
}
