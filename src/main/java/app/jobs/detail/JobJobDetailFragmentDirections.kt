/*
 * Builds the navigation action from job detail to candidate detail, and packs the application id
 * and candidate name into its arguments Bundle.
 */
package app.jobs.detail

import android.os.Bundle

import androidx.navigation.NavDirections

import hiring.navigation.IdRes

class JobJobDetailFragmentDirections {

    /**
     * Kept private, so callers only get it as NavDirections from the factory below.
     */
    private data class ActionJobDetailToCandidateDetail(
        val applicationId: Int,
        val candidateName: String?
    ) : NavDirections {
        override val actionId: Int = IdRes.actionJobDetailToCandidateDetail

        override val arguments: Bundle
            get() {
                // A new Bundle is made on each read of arguments.
                val result = Bundle()
                result.putInt("applicationId", applicationId)
                result.putString("candidateName", candidateName)
                return result
            }
    }

    companion object {

        fun actionJobDetailToCandidateDetail(
            applicationId: Int,
            candidateName: String?
        ): NavDirections = ActionJobDetailToCandidateDetail(applicationId, candidateName)
    }
}
