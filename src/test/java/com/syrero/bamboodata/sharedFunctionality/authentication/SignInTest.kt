package com.syrero.bamboodata.sharedFunctionality.authentication

import android.widget.TextView
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in as a user does it, against the stand-in server: company domain, then work email and
 * password, then the hiring home with the job openings; help on the domain step
 * and its hidden environment switch; a forgotten password's reset email.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @After
    fun closeApp() = AppDriver.closeAll()

    @Test
    fun domainEmailAndPasswordLeadToTheHiringHome() {
        val app = AppDriver()
        app.signIn()
        assertEquals(R.id.hiringHomeFragment, app.destination)
        // The home's job openings tab lists the company's jobs from the server.
        assertTrue(app.settleOnText("Warehouse Supervisor"))
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysOnThePasswordStep() {
        val app = AppDriver()
        app.signIn(password = "Globex-Hiring-8")
        assertTrue(app.settleOnText("The email or password is incorrect."))
        assertEquals(R.id.emailPasswordLoginFragment, app.destination)
        // Back on the step after leaving the app, it starts without the last attempt's error.
        app.controller.pause().resume()
        assertTrue(app.settle { !app.texts().contains("The email or password is incorrect.") })
    }

    @Test
    fun domainHelpAndTheHiddenEnvironmentSwitch() {
        val app = AppDriver()
        app.settleOn(R.id.domainLoginFragment)
        app.type("globexx")
        app.tap(R.id.actionButton)
        assertTrue(app.settleOnText("We couldn't find that company domain."))
        app.tapText("Enter your company's domain to get started.")
        assertTrue(app.settleOn(R.id.domainInfoFragment))
        app.tapText("Got It")
        assertTrue(app.settleOn(R.id.domainLoginFragment))
        // Eight taps on the headline open the server environment dialog.
        repeat(8) { app.view(R.id.typeView).performClick() }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.secondButton).performClick()
        app.settle()
        assertEquals("STAGING", AuthenticationStore.envType)
    }

    /** "Forgot password?" on the password step of acme: the reset email is sent, back on the step. */
    private fun AppDriver.forgotPassword(email: String) {
        toPasswordStep("acme")
        tapText("Use password instead")
        settleOnText("Forgot password?")
        type(email)
        tapText("Forgot password?")
        assertTrue(settleOn(R.id.resetPasswordFragment))
        tapText("Reset Password")
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "Check your email for a link to reset your password." })
        assertTrue(settleOn(R.id.emailPasswordLoginFragment))
    }

    @Test
    fun forgotPasswordSendsTheResetEmail() {
        AppDriver().forgotPassword("sam.ortiz@partner.example")
    }
}
