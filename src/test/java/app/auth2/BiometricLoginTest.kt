package app.auth2

import android.hardware.biometrics.BiometricManager
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring.close
import com.syrero.hiring.composeTexts
import com.syrero.hiring.openComposeSettings
import com.syrero.hiring.tapCompose
import com.syrero.hiring.tapComposeSwitch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * On a device with a fingerprint, settings offers biometric login in place of the PIN
 * lock; once on, the next launch waits for the biometric check before the home. Logged
 * out with it on, the email step offers the quick re-login; the fingerprint passes and the kept
 * session is renewed with the server, on to the home.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {
    @After
    fun signOut() = BaseApplication.getInstance().logout()

    @Test
    fun biometricLoginIsAskedOnTheNextLaunch() {
        val biometrics = BaseApplication.getContext().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(biometrics).setCanAuthenticate(true)
        val app = AppDriver()
        app.signIn()
        app.settle()
        assertTrue(app.openComposeSettings("Biometric Login"))
        assertFalse(app.composeTexts().contains("PIN Lock"))

        assertFalse(app.tapComposeSwitch("Biometric Login"))
        assertTrue(AuthenticationStore.isUsingBiometric)
        app.close()

        val again = AppDriver()
        again.settle()
        assertTrue(again.activity.isPinRequired)
        assertNotEquals(R.id.hiringHomeFragment, again.destination)
    }

    @Test
    fun theEmailStepLogsBackInWithBiometrics() {
        val biometrics = BaseApplication.getContext().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(biometrics).setCanAuthenticate(true)
        val app = AppDriver()
        app.toEmailFirstStep()
        app.tapText("Use password instead")
        app.settleOnText("Forgot password?")
        app.type("dana.whitfield@acme.example", "Hire-Acme-2024")
        app.tap(R.id.actionButton)
        assertTrue(app.settleOn(R.id.hiringHomeFragment))
        app.settle()
        assertTrue(app.openComposeSettings("Biometric Login"))
        assertFalse(app.tapComposeSwitch("Biometric Login"))
        app.tapCompose("Log Out")

        app.toEmailFirstStep()
        app.tapText("Log in with email and password")
        assertTrue(app.settleOn(R.id.loginFragment))
        assertTrue(app.texts().containsAll(listOf("Log In with Biometrics", "Reset biometric login")))
        app.tapText("Log In with Biometrics")
        // The device shows its prompt; the fingerprint matches.
        assertTrue(app.settle { ShadowBiometricPrompt.getCurrentPrompt() != null })
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(app.settleOn(R.id.hiringHomeFragment))
        assertTrue(AuthenticationStore.isUiLoggedIn)
    }

    /** Acme's sign-in: the company domain, then its SSO step, which starts with the email. */
    private fun AppDriver.toEmailFirstStep() {
        assertTrue(settleOn(R.id.domainLoginFragment))
        assertTrue(toPasswordStep("acme"))
    }
}
