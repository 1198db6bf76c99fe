/*
 * Runs a biometric check for a screen and reports how it ended to a listener held through a weak
 * reference. authenticate first checks isAvailable, then builds a callback that maps the prompt's
 * outcomes to AuthStatus values. It attaches the prompt to the listener only when that listener is
 * an activity or fragment. Each callback reads the weak reference again, so a listener collected
 * while the prompt is up receives nothing.
 */
package app.auth2

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.StringRes
import java.lang.ref.WeakReference

/**
 * Shows the system biometric prompt for an activity or fragment that listens for the result.
 * A device without usable biometrics answers UNAVAILABLE at once.
 */
class BiometricAuthenticator {

    fun authenticate(listenerRef: WeakReference<out AuthStatusListener>, title: String) {
        // A listener already collected ends the call with no status reported.
        val listener = listenerRef.get() ?: return
        if (!isAvailable()) {
            listener.onAuthStatus(AuthStatus.UNAVAILABLE)
            return
        }
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                listenerRef.get()?.onAuthStatus(AuthStatus.SUCCESS)
            }

            // A finger that does not match leaves the prompt up for another try; only its end
            // is reported.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // The user dismissing, the negative button and a system cancel all count as
                // CANCEL; every other error code is reported as FAIL.
                val cancelled = errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON ||
                        errorCode == BiometricPrompt.ERROR_CANCELED
                listenerRef.get()?.onAuthStatus(if (cancelled) AuthStatus.CANCEL else AuthStatus.FAIL)
            }
        }
        val context = BaseApplication.getContext()
        val executor = ContextCompat.getMainExecutor(context)
        // A listener that is neither a FragmentActivity nor a Fragment gets no prompt and no
        // status at all.
        val prompt = when (listener) {
            is FragmentActivity -> BiometricPrompt(listener, executor, callback)
            is Fragment -> BiometricPrompt(listener, executor, callback)
            else -> return
        }
        // A prompt that allows weak biometrics without device credential needs a negative button;
        // pressing it arrives as ERROR_NEGATIVE_BUTTON, which the callback turns into CANCEL.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setNegativeButtonText(context.getString(StringRes.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()
        prompt.authenticate(info)
    }

    companion object {
        /**
         * Checks the same BIOMETRIC_WEAK level the prompt asks for, so true means the prompt can
         * be shown with these settings.
         */
        fun isAvailable(): Boolean =
            BiometricManager.from(BaseApplication.getContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }
}
