/*
 * Drives the PIN lock through the UI. settingsWithPin signs in, opens settings and sets a PIN; the
 * tests then reopen the app, or change the PIN and turn it off. answerPinScreen takes the PINs to
 * type, in order, and returns one prompt title per PIN followed by "finished". Each expected list
 * therefore pins down the exact sequence of prompts, and a repeated title marks an entry that was
 * refused. AuthenticationStore is read directly to confirm the stored PIN and the enabled flag,
 * and logout after each test clears the session.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.view.View
import android.widget.TextView
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring.answerPinScreen
import com.syrero.hiring.close
import com.syrero.hiring.openSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The PIN lock, set, changed and turned off in settings, and asked for when the app
 * opens again. A wrong PIN or a confirmation that differs is refused and asked for again.
 */
@RunWith(RobolectricTestRunner::class)
class PinTest {
    @After
    fun signOut() = BaseApplication.getInstance().logout()

    private fun settingsWithPin(pin: String): AppDriver {
        val app = AppDriver()
        app.signIn()
        app.openSettings()
        app.tapText("PIN Lock")
        // Two equal PINs give exactly create then confirm; any extra prompt would make the list
        // longer and fail.
        assertEquals(listOf("Create your PIN", "Confirm your PIN", "finished"), app.answerPinScreen(pin, pin))
        assertTrue(app.settleOnText("Change PIN"))
        return app
    }

    @Test
    fun thePinIsAskedWhenTheAppOpensAgain() {
        // Closing this instance with the PIN set means the next AppDriver is a fresh launch that
        // has to ask for it.
        settingsWithPin("1357").close()

        val again = AppDriver()
        // The first entry is wrong, so the same prompt comes back once before the right PIN
        // finishes.
        assertEquals(
            listOf("Enter your PIN", "Enter your PIN", "finished"),
            again.answerPinScreen("0000", "1357"),
        )
        assertTrue(again.settleOn(R.id.hiringHomeFragment))
    }

    @Test
    fun changeThenTurnOffThePin() {
        val app = settingsWithPin("1111")
        // The row's button lies over its title.
        (app.shown().first { it is TextView && it.text == "Change PIN" }.parent as View).findViewById<View>(R.id.actionButton)!!.performClick()
        // Traced: the wrong old PIN repeats its prompt and the right old PIN leads to create. A
        // confirmation that differs is then refused, so confirm is asked again, and the matching
        // entry finishes.
        assertEquals(
            listOf("Enter your old PIN", "Enter your old PIN", "Create your PIN", "Confirm your PIN", "Confirm your PIN", "finished"),
            app.answerPinScreen("2222", "1111", "3333", "4444", "3333"),
        )
        assertEquals("3333", AuthenticationStore.getCurrentEmployeePin())

        app.tapText("PIN Lock")
        // Turning the lock off asks for the current PIN; the old PIN, still typed first here, is
        // refused.
        assertEquals(listOf("Enter your PIN", "Enter your PIN", "finished"), app.answerPinScreen("1111", "3333"))
        assertFalse(AuthenticationStore.getHasPinEnabled())
        assertTrue(app.settle { !app.texts().contains("Change PIN") })
    }
}
