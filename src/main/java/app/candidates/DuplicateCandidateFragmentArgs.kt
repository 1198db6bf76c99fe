/*
 * Reads the applicationId navigation argument from a Bundle, where the key must be present but its
 * value may be null.
 */
package app.candidates

import androidx.navigation.NavArgs
import android.os.Bundle

data class DuplicateCandidateFragmentArgs(
    val applicationId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DuplicateCandidateFragmentArgs {
            // Set before reading, so the bundle resolves any classes it holds with this app's
            // class loader.
            bundle.classLoader = DuplicateCandidateFragmentArgs::class.java.classLoader
            val __applicationId : String?
            if (bundle.containsKey("applicationId")) {
                __applicationId = bundle.getString("applicationId")
            } else {
                // A missing key throws, while a key mapped to null yields a null applicationId.
                throw IllegalArgumentException("Required argument \"applicationId\" is missing and does not have an android:defaultValue")
            }
            return DuplicateCandidateFragmentArgs(__applicationId)
        }
    }
}
