package com.syrero.bamboodata.sharedFunctionality.authentication

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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

/**
 * Multi-factor sign-in: the code texted to the phone on file, and for a user without a phone
 * the number and its country code set first. The codes are read from the stand-in server, as the
 * user reads the text message.
 */
@RunWith(RobolectricTestRunner::class)
class MfaTest {
    @After
    fun closeApp() = AppDriver.closeAll()

    private fun AppDriver.passwordStep(email: String, password: String) {
        toPasswordStep("acme")
        tapText("Use password instead")
        settleOnText("Forgot password?")
        type(email, password)
        tap(R.id.actionButton)
    }

    /** Types the code into the code entry's field and returns the field. */
    private fun AppDriver.enterCode(code: String): EditText {
        fun edit(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        return edit(view(R.id.codeEntry))!!.apply { setText(code) }
    }

    @Test
    fun theTextedCodeSignsInAfterAWrongOne() {
        val email = "marcus.bell@acme.example"
        val app = AppDriver()
        app.passwordStep(email, "Recruit!ng42")
        assertTrue(app.settleOn(R.id.oneTimeCodeFragment))
        assertTrue(app.settleOnText("We texted a 6-digit code to ***-***-0142."))
        app.settle { AppServer.server.textedCode(email) != null }
        // A wrong code is refused: the entry is cleared for another try.
        val field = app.enterCode("000000")
        assertTrue(app.settle { field.text.isEmpty() })
        assertEquals(R.id.oneTimeCodeFragment, app.destination)
        app.enterCode(AppServer.server.textedCode(email)!!)
        assertTrue(app.settleOn(R.id.hiringHomeFragment))
    }

    @Test
    fun aUserWithoutAPhoneSetsTheNumberAndCountryFirst() {
        val email = "priya.nair@acme.example"
        val app = AppDriver()
        app.passwordStep(email, "Onboard#77")
        assertTrue(app.settleOn(R.id.setSmsNumberFragment))
        assertTrue(app.settleOnText("United States (+1)"))
        // The screen's layout callback runs 50 ms after the layout, before the user's tap.
        Thread.sleep(100)
        app.settle { true }
        app.tapText("United States (+1)")
        assertTrue(app.settleOn(R.id.countryCodeFragment))
        app.tapText("United Kingdom (+44)")
        assertTrue(app.settleOn(R.id.setSmsNumberFragment))
        assertTrue(app.settleOnText("United Kingdom (+44)"))
        // A number with a dash is refused until it is digits only.
        app.type("7700-900")
        assertFalse(app.view(R.id.button).isEnabled)
        app.type("7700900123")
        app.tapText("Send Code")
        assertTrue(app.settleOn(R.id.oneTimeCodeFragment))
        app.settle { AppServer.server.textedCode(email) != null }
        app.enterCode(AppServer.server.textedCode(email)!!)
        assertTrue(app.settleOn(R.id.hiringHomeFragment))
    }
}
