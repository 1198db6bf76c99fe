package com.syrero.hiring_library.candidates.candidateDetail.email.composeEmail

import com.syrero.bamboodata.models.ats.EmailDetail
import hiring.navigation.HiringNavDirections
import androidx.navigation.NavDirections

class ComposeEmailDirections {
    companion object {
        /**
         * Wraps the generated compose-email route; applicationId is passed through unchanged and
         * may be null.
         */
        fun createDirections(email: EmailDetail, applicationId: String?): NavDirections {
            return HiringNavDirections.composeEmail(email, applicationId)
        }
    }
}
