/*
 * Holds the navigation arguments for the candidate detail screen and rebuilds them from a Bundle.
 */
package app.candidate.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class CandidateDetailFragmentArgs(
    val applicationId: Int,
    val candidateName: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CandidateDetailFragmentArgs {
            bundle.setClassLoader(
                CandidateDetailFragmentArgs::class.java.classLoader
            )
            val __applicationId: Int
            // A missing key fails at once with IllegalArgumentException, because neither argument
            // has a default.
            if (bundle.containsKey("applicationId")) {
                __applicationId = bundle.getInt("applicationId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"applicationId\" is missing and does not have" +
                        " an android:defaultValue"
                )
            }
            val __candidateName: String?
            if (bundle.containsKey("candidateName")) {
                // The key must be present, but its value may be null, so a bundle holding
                // candidateName as null gives a null name rather than an exception.
                __candidateName = bundle.getString("candidateName")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"candidateName\" is missing and does not have" +
                        " an android:defaultValue"
                )
            }
            return CandidateDetailFragmentArgs(__applicationId, __candidateName)
        }
    }
}
