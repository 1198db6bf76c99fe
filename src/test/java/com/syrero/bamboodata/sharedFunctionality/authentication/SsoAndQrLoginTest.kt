package com.syrero.bamboodata.sharedFunctionality.authentication

import android.content.Intent
import android.net.Uri
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sign-in without a password: the company's single sign-on, whose browser step the test takes by
 * following the stand-in server's redirect back to the app.
 */
@RunWith(RobolectricTestRunner::class)
class SsoAndQrLoginTest {
    @After
    fun closeApp() = AppDriver.closeAll()

    /** What the browser does with the sign-on page: the stand-in answers with a redirect to the app. */
    private fun redirectOf(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    @Test
    fun companySingleSignOnReturnsToTheAppAndSignsIn() {
        val app = AppDriver()
        app.toPasswordStep("acme")
        app.tapText("Continue")
        val browser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val callback = redirectOf(browser.dataString!!)
        assertTrue(callback.startsWith("com.syrero.hiring://sso?code="))
        // A callback with a state the app did not send is refused: its code signs nobody in.
        val forged = Uri.parse(callback.replace(Regex("state=[^&]+"), "state=forged"))
        Robolectric.buildActivity(AuthenticationActivity::class.java, Intent(Intent.ACTION_VIEW, forged)).setup()
        app.settle()
        assertNull(AuthenticationStore.getAuthInfo())
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(callback))).setup().get()
        // The sign-in ends the activity: it finishes, or restarts the app when it is the task's root.
        assertTrue(app.settle { auth.isFinishing || shadowOf(auth.application).peekNextStartedActivity() != null })
        // The app starts again signed in.
        assertTrue(AppDriver().settleOn(R.id.hiringHomeFragment))
    }
}
