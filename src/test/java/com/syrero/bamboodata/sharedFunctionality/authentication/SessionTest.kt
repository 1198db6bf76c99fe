package com.syrero.bamboodata.sharedFunctionality.authentication

import android.hardware.biometrics.BiometricManager
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.StartupStore
import com.syrero.hiring.AppDriver
import com.syrero.hiring.AppServer
import com.syrero.hiring.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * The session after sign-in: the biometric quick re-login on the email step (A4), and the start-up
 * that cannot reach the server or has no access, with Retry and Log out (A11).
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @After
    fun closeApp() = AppDriver.closeAll()

    private fun AppDriver.passwordSignIn(email: String, password: String) {
        settleOn(R.id.domainLoginFragment)
        type("acme")
        tap(R.id.actionButton)
        settleOn(R.id.emailPasswordLoginFragment)
        tapText("Use password instead")
        settleOnText("Forgot password?")
        type(email, password)
        tap(R.id.actionButton)
        settleOn(R.id.hiringHomeFragment)
    }

    @Test
    fun biometricReLoginOnTheEmailStepWithNoneEnrolled() {
        val app = AppDriver()
        app.passwordSignIn("dana.whitfield@acme.example", "Hire-Acme-2024")
        // Biometric unlock turned on (settings), then logged out: the refresh token is kept.
        AuthenticationStore.enableBioAuth()
        app.activity.logout()
        app.settle()
        println("A4 after logout: ${app.destination} ${app.texts()}")
        app.settleOn(R.id.domainLoginFragment)
        app.type("acme")
        app.tap(R.id.actionButton)
        app.settleOn(R.id.emailPasswordLoginFragment)
        app.tapText("Log in with email and password")
        assertTrue(app.settleOn(R.id.loginFragment))
        assertTrue(app.settleOnText("Log In with Biometrics"))
        // The device answers that no biometric is enrolled: the prompt is not shown, the step stays.
        Shadow.extract<ShadowBiometricManager>(app.activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        app.tapText("Log In with Biometrics")
        app.settle()
        assertEquals(R.id.loginFragment, app.destination)
        app.tapText("Reset biometric login")
        assertTrue(app.settleOnText("Continue"))
        assertFalse(app.texts().contains("Reset biometric login"))
    }

    @Test
    fun aFailedStartOffersRetryAndLogOut() {
        AppDriver().signIn()
        // The app goes to the background and comes back (the process lifecycle's stop and start):
        // its next start checks the session, and finds the server down.
        StartupStore.onAppStop()
        StartupStore.onAppStart()
        AppServer.server.setMaintenance(true)
        val app = try {
            AppDriver().also { assertTrue(it.settleOnText("Something went wrong")) }
        } finally {
            AppServer.server.setMaintenance(false)
        }
        app.tapText("Retry")
        assertTrue(app.settleOn(R.id.hiringHomeFragment))
        // A later failure, logged out from the no-access view, returns to sign-in.
        StartupStore.onAppStop()
        StartupStore.onAppStart()
        AppServer.server.setMaintenance(true)
        val again = try {
            AppDriver().also { assertTrue(it.settleOnText("Something went wrong")) }
        } finally {
            AppServer.server.setMaintenance(false)
        }
        again.tapText("Log Out")
        assertTrue(again.settleOn(R.id.domainLoginFragment))
    }

    @Test
    fun aUserWithoutHiringAccess() {
        val app = AppDriver()
        app.signIn(email = "tom.becker@globex.example", password = "NoHiring-123")
        app.settle()
        println("TOM " + app.destination + " " + app.texts())
    }
}
