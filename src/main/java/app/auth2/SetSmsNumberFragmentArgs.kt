/*
 * Reads the SMS-number screen's single required argument, the MFA request stored under "request",
 * from a navigation Bundle. It throws rather than return partial arguments.
 */
package app.auth2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syrero.bamboodata.models.authentication.MfaRequest
import java.io.Serializable

data class SetSmsNumberFragmentArgs(
    val mfaRequest: MfaRequest
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetSmsNumberFragmentArgs {
            // Uses this class's loader so the parcelled request resolves against the app's
            // classes.
            bundle.classLoader = SetSmsNumberFragmentArgs::class.java.classLoader
            val __request : MfaRequest?
            if (bundle.containsKey("request")) {
                // Tested against the declared type, so this branch is fixed for MfaRequest and
                // never depends on the stored value.
                if (Parcelable::class.java.isAssignableFrom(MfaRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(MfaRequest::class.java)) {
                    __request = bundle.get("request") as MfaRequest?
                } else {
                    throw UnsupportedOperationException(MfaRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails just as a missing key does, though
                // with a different message.
                if (__request == null) {
                    throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
            }
            return SetSmsNumberFragmentArgs(__request)
        }
    }
}
