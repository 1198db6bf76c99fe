/*
 * Builds navigation actions from the search screen to the job and candidate detail screens. Each
 * factory wraps its id and nullable label in a private data class. Its actionId comes from IdRes,
 * and its arguments Bundle uses the keys jobId/jobTitle or applicationId/candidateName, which the
 * destination must read under the same names.
 */
package com.syrero.hiring_library.home.search

import androidx.navigation.NavDirections
import android.os.Bundle
import hiring.navigation.IdRes

/**
 * Directions class for navigating from SearchFragment to job and candidate detail screens.
 */
class SearchFragmentDirections {
    companion object {
        fun actionToJobDetail(jobId: Int, jobTitle: String?): NavDirections {
            return ActionSearchToJobDetail(jobId, jobTitle)
        }

        fun actionToCandidateDetail(applicationId: Int, candidateName: String?): NavDirections {
            return ActionSearchToCandidateDetail(applicationId, candidateName)
        }
    }

    private data class ActionSearchToJobDetail(val jobId: Int, val jobTitle: String?) : NavDirections {
        override val actionId: Int
            get() = IdRes.actionSearchToJobDetail
        /**
         * The Bundle is rebuilt on every read, so changes made to a returned Bundle never reach
         * the action.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("jobId", jobId)
                putString("jobTitle", jobTitle)
            }
    }

    private data class ActionSearchToCandidateDetail(val applicationId: Int, val candidateName: String?) : NavDirections {
        override val actionId: Int
            get() = IdRes.actionSearchToCandidateDetail
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("applicationId", applicationId)
                // A null candidateName is still written under its key, with a null value.
                putString("candidateName", candidateName)
            }
    }

}
