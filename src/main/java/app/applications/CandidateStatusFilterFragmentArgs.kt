/*
 * Reads the jobId navigation argument for the candidate status filter out of a Bundle.
 */
package app.applications

import android.os.Bundle
import androidx.navigation.NavArgs

data class CandidateStatusFilterFragmentArgs(
    val jobId: String?
) : NavArgs {
    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): CandidateStatusFilterFragmentArgs {
            bundle.setClassLoader(CandidateStatusFilterFragmentArgs::class.java.classLoader)
            val __jobId : String?
            if (bundle.containsKey("jobId")) {
                __jobId = bundle.getString("jobId")
            } else {
                throw IllegalArgumentException("Required argument \"jobId\" is missing and does not have an android:defaultValue")
            }
            return CandidateStatusFilterFragmentArgs(__jobId)
        }
    }
}
