/*
 * Rebuilds the MFA options sheet's arguments from a navigation Bundle. The value found under the
 * key becomes mfaConfig, and a missing or null value throws IllegalArgumentException.
 */
package app.auth2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syrero.bamboodata.models.authentication.MfaRequest
import java.io.Serializable

/**
 * Arguments of the MFA options sheet. OneTimeCodeFragmentDirections writes the request under the
 * key "request".
 */
data class MfaOptionsArgs(
    val mfaConfig: MfaRequest
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MfaOptionsArgs {
            // Set before reading so the MfaRequest parcel is unmarshalled with this module's class
            // loader.
            bundle.classLoader = MfaOptionsArgs::class.java.classLoader
            val __request : MfaRequest?
            if (bundle.containsKey("request")) {
                if (Parcelable::class.java.isAssignableFrom(MfaRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(MfaRequest::class.java)) {
                    // Bundle.get returns Object, so the cast is to a nullable type; a stored value
                    // of another class would fail here with ClassCastException.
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
            // The null check above ensures the request handed to the constructor is not null.
            return MfaOptionsArgs(__request)
        }
    }
}
