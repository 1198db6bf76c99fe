/*
 * Opens links from outside the app and checks where start-up sends them. Signed in, job and
 * candidate links open their detail screens, and a link for another company leaves the session on
 * the home with a message. Emailed password links lead to the create or reset password screens,
 * and QR sign-in links, whether opened or scanned, end on the home. open delivers a link to a
 * running activity through pause, newIntent and resume, while AppDriver(intent) launches the app
 * with that intent. emailedPasswordLink asks the server for a reset over HTTP, so a real link
 * waits in its mail.
 */
package com.syrero.bamboodata.sharedFunctionality.deepLinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.syrero.hiring.AppDriver
import com.syrero.hiring.AppServer
import com.syrero.hiring.R
import com.syrero.hiring.composeTexts
import com.syrero.hiring.tapCompose
import com.google.zxing.client.android.Intents
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** Links opened from outside the app (a browser, an email, a camera) go through the start-up. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkStartTest {
    @After
    fun closeApp() = AppDriver.closeAll()

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /** A link opened while the app runs reaches its one activity (singleTask) as a new intent. */
    private fun AppDriver.open(url: String) = apply { controller.pause().newIntent(link(url)).resume() }

    @Test
    fun jobAndCandidateLinksOpenTheirScreensWhenSignedIn() {
        // Signing in comes first, so the link reaches a session that is already on the home as a
        // new intent.
        val app = AppDriver().apply { signIn() }.open("https://globex.app-host.example/jobs/8")
        assertTrue(app.settleOn(R.id.jobDetailFragment))
        // The shown texts serve as the failure message, so a failing wait prints what the screen
        // held.
        assertTrue(app.texts().toString(), app.settleOnText("Warehouse Supervisor"))
        // The home takes a link over when it shows.
        app.activity.onBackPressedDispatcher.onBackPressed()
        // The part after # picks the candidate's tab; the check below expects the selected tab's
        // title to start with "Emails".
        app.open("https://globex.app-host.example/candidates/47#ats-emails")
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
        assertTrue(app.texts().toString(), app.settleOnText("Liam Rossi"))
        // Wrapped in settle because the tab may be selected only after the detail screen is shown.
        assertTrue(app.settle {
            app.shown().filterIsInstance<TabLayout>().any { it.getTabAt(it.selectedTabPosition)?.text?.startsWith("Emails") == true }
        })
    }

    @Test
    fun aLinkIntoAnotherCompanyKeepsTheSession() {
        // The host's first label differs from the signed-in domain, so instead of the job the app
        // shows a message and stays on the home.
        val app = AppDriver().apply { signIn() }.open("https://acme.app-host.example/jobs/1")
        assertTrue(app.texts().toString(), app.settleOnText("This link is for a different company account."))
        assertEquals(R.id.hiringHomeFragment, app.destination)
    }

    /** Lena asks for a password link on the web; the stand-in server's mail holds it. */
    private fun emailedPasswordLink(): String {
        val server = AppServer.start()
        // Sends the same reset request a web page would; a 204 answer means it was accepted, and
        // the link is then read from the server's mail for that address.
        val request = URL(server.url() + "/api/i.php/authentication/reset_password").openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.setRequestProperty("Content-Type", "application/json")
        request.outputStream.use { it.write("""{"username": "lena.fischer@globex.example", "domain": "globex"}""".toByteArray()) }
        assertEquals(204, request.responseCode)
        return server.emailedPasswordLink("lena.fischer@globex.example")
    }

    @Test
    fun anEmailedPasswordLinkSetsThePasswordAndSignsIn() {
        // The emailed link is the launch intent, so it goes through start-up from a cold start.
        val app = AppDriver(link(emailedPasswordLink()))
        assertTrue(app.texts().toString(), app.settleOn(R.id.createPasswordFragment))
        // Waits for the password field to exist so that type has something to fill.
        app.settle { app.shown().any { it is EditText } }
        // No capital letter: the button stays off.
        app.type("globex-hiring-10")
        app.tap(R.id.button)
        // settle must give up without leaving the screen, because a password with no capital
        // letter keeps the button off.
        assertFalse(app.settle { app.destination != R.id.createPasswordFragment })
        app.type("Globex-Hiring-10")
        app.tap(R.id.button)
        assertTrue(app.texts().toString(), app.settleOn(R.id.hiringHomeFragment))
    }

    @Test
    fun anExpiredPasswordLinkOffersANewOne() {
        // Only the e value is rewritten and the other parameters are kept, so the expiry alone
        // decides that the reset screen opens.
        val expired = emailedPasswordLink().replace(Regex("e=[^&]*"), "e=2020-01-01T00%3A00%3A00%2B00%3A00")
        val app = AppDriver(link(expired))
        assertTrue(app.texts().toString(), app.settleOn(R.id.resetPasswordFragment))
    }

    @Test
    fun aQrCodeLinkSignsIn() {
        val app = AppDriver(link("https://acme.app-host.example/qr_code_login?aToken=qr-acme-dana-7f3c9a1e5b2d4f608a9c1e3b5d7f9a2c"))
        assertTrue(app.texts().toString(), app.settleOn(R.id.hiringHomeFragment))
        // A code that no longer signs in.
        AppDriver.closeAll()
        // A token the server does not accept gives the expired message instead of a sign-in.
        val stale = AppDriver(link("https://acme.app-host.example/qr_code_login?aToken=qr-acme-dana-revoked"))
        assertTrue(stale.texts().toString(), stale.settleOnText("This QR code has expired. Please show a new one and scan again."))
    }

    /** The scanner screen (no screen of the app leads to it: it is opened with its action) hands the scanned link on. */
    @Test
    fun aScannedQrCodeSignsIn() {
        val app = AppDriver()
        assertTrue(app.toPasswordStep("acme"))
        app.nav.navigate(R.id.actionToQrCodeInstructions)
        assertTrue(app.settle { app.composeTexts().contains("Scan QR Code") })
        app.tapCompose("Scan QR Code")
        // The scanner is started for a result; the test answers that request with RESULT_OK and
        // the link under Intents.Scan.RESULT, the extra the zxing scanner returns.
        val scan = shadowOf(app.activity).nextStartedActivityForResult
        val scanned = Intent().putExtra(Intents.Scan.RESULT, "https://acme.app-host.example/qr_code_login?aToken=qr-acme-dana-7f3c9a1e5b2d4f608a9c1e3b5d7f9a2c")
        shadowOf(app.activity).receiveResult(scan.intent, Activity.RESULT_OK, scanned)
        assertTrue(app.texts().toString(), app.settleOn(R.id.hiringHomeFragment))
    }
}
