/*
 * Rebuilds the country picker's arguments from a navigation Bundle. fromBundle requires both the
 * request and the country array, and throws IllegalArgumentException when either is absent or
 * null. equals and hashCode compare the array by content, where a data class alone would compare
 * arrays by identity.
 */
package app.auth2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.syrero.bamboodata.models.authentication.CountryPhoneCode
import com.syrero.bamboodata.models.authentication.MfaRequest
import java.io.Serializable

/**
 * Arguments of the country code picker. AuthFragmentDirections.toCountryCodeFragment writes them
 * under the keys "request" and "countries".
 */
data class CountryCodeFragmentArgs(
    val request: MfaRequest,
    val countries: Array<CountryPhoneCode>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryCodeFragmentArgs {
            // The class loader is set first so the parcelables in the bundle can be unmarshalled
            // into this module's classes.
            bundle.classLoader = CountryCodeFragmentArgs::class.java.classLoader
            val __request : MfaRequest?
            if (bundle.containsKey("request")) {
                // Checks that MfaRequest can be stored in a Bundle at all; if it is neither
                // Parcelable nor Serializable, the read is refused with
                // UnsupportedOperationException.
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
            val __countries : Array<CountryPhoneCode>
            if (bundle.containsKey("countries")) {
                // A parcelable array comes back as Parcelable[], so each element is cast.
                val parcelables = bundle.getParcelableArray("countries")
                        ?: throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value.")
                // An element of any other type fails here with ClassCastException, not
                // IllegalArgumentException.
                __countries = parcelables.map { it as CountryPhoneCode }.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue")
            }
            return CountryCodeFragmentArgs(__request, __countries)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryCodeFragmentArgs) return false
        return request == other.request && countries.contentEquals(other.countries)
    }

    /**
     * Mixes both fields with factor 31, in step with equals, so arrays equal by content give equal
     * hashes.
     */
    override fun hashCode(): Int = 31 * request.hashCode() + countries.contentHashCode()
}
