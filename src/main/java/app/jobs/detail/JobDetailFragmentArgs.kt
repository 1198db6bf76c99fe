/*
 * Rebuilds the job detail screen's arguments from a Bundle, and throws IllegalArgumentException
 * when either key is absent.
 */
package app.jobs.detail

import android.os.Bundle

import androidx.navigation.NavArgs

data class JobDetailFragmentArgs(
    val jobId: Int,
    val jobTitle: String?,
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): JobDetailFragmentArgs {
            bundle.setClassLoader(JobDetailFragmentArgs::class.java.classLoader)
            val __jobId : Int
            if (bundle.containsKey("jobId")) {
                __jobId = bundle.getInt("jobId")
            } else {
                throw IllegalArgumentException("Required argument \"jobId\" is missing and does not have an android:defaultValue")
            }
            // Only the presence of the key is checked, so a jobTitle stored as null is accepted
            // and returned as null; jobId, read with getInt, is always a plain Int.
            val __jobTitle : String?
            if (bundle.containsKey("jobTitle")) {
                __jobTitle = bundle.getString("jobTitle")
            } else {
                throw IllegalArgumentException("Required argument \"jobTitle\" is missing and does not have an android:defaultValue")
            }
            return JobDetailFragmentArgs(__jobId, __jobTitle)
        }
    }
}
