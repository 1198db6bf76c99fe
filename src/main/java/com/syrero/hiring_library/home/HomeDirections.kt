/*
 * Builds navigation actions from the home screen to the job and candidate detail screens. The two
 * create methods wrap their arguments in private data classes that pair an IdRes action id with an
 * argument Bundle. The two action methods pass the same arguments to HiringNavDirections and
 * return its result. Callers pass an id and a nullable title or name either way, and the target
 * destination reads the Bundle keys written below.
 */
package com.syrero.hiring_library.home

import androidx.navigation.NavDirections
import android.os.Bundle
import hiring.navigation.HiringNavDirections
import hiring.navigation.IdRes

class HomeDirections {
    companion object {
        fun createJobDetailAction(jobId: Int, jobTitle: String?): NavDirections {
            return ActionHomeToJobDetail(jobId, jobTitle)
        }

        fun createCandidateDetailAction(applicationId: Int, candidateName: String?): NavDirections {
            return ActionHomeToCandidateDetail(applicationId, candidateName)
        }

        fun actionToJobDetail(jobId: Int, jobTitle: String?): NavDirections {
            return HiringNavDirections.toJobDetail(jobId, jobTitle)
        }
        fun actionToCandidateDetail(applicationId: Int, candidateName: String?): NavDirections {
            return HiringNavDirections.toCandidateDetail(applicationId, candidateName)
        }

    }
    /**
     * Being a data class, two actions with equal jobId and jobTitle compare equal; arguments is a
     * getter, so each read builds a new Bundle.
     */
    private data class ActionHomeToJobDetail(val jobId: Int, val jobTitle: String?) : NavDirections {
        override val actionId: Int
            get() = IdRes.actionHomeToJobDetail
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("jobId", jobId)
                // A null jobTitle is still stored under the key "jobTitle", as a null string.
                putString("jobTitle", jobTitle)
            }
    }

    private data class ActionHomeToCandidateDetail(val applicationId: Int, val candidateName: String?) : NavDirections {
        override val actionId: Int
            get() = IdRes.actionHomeToCandidateDetail
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("applicationId", applicationId)
                putString("candidateName", candidateName)
            }
    }
}
