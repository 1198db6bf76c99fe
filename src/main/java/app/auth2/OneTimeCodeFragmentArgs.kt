/*
 * Rebuilds the one-time-code screen's arguments from a navigation Bundle. The MFA request under
 * the key "request" is required and must be non-null. The "smsAlreadySent" flag is optional and
 * defaults to false.
 */
package app.auth2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syrero.bamboodata.models.authentication.MfaRequest
import java.io.Serializable

data class OneTimeCodeFragmentArgs(
    val mfaRequest: MfaRequest,
    val smsAlreadySent: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OneTimeCodeFragmentArgs {
            // Points the bundle at this class's loader so a parcelled MfaRequest is unmarshalled
            // with the app's classes.
            bundle.classLoader = OneTimeCodeFragmentArgs::class.java.classLoader
            val __request : MfaRequest?
            if (bundle.containsKey("request")) {
                // The check looks at MfaRequest's class rather than the stored value, so it either
                // passes or fails the same way for every bundle that holds the key.
                if (Parcelable::class.java.isAssignableFrom(MfaRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(MfaRequest::class.java)) {
                    __request = bundle.get("request") as MfaRequest?
                } else {
                    throw UnsupportedOperationException(MfaRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__request == null) {
                    throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
            }
            val __smsAlreadySent : Boolean
            if (bundle.containsKey("smsAlreadySent")) {
                __smsAlreadySent = bundle.getBoolean("smsAlreadySent")
            } else {
                // An absent flag counts as no SMS sent yet, so the view model may send one when it
                // starts on the SMS channel.
                __smsAlreadySent = false
            }
            return OneTimeCodeFragmentArgs(__request,
                    __smsAlreadySent)
        }
    }
}
