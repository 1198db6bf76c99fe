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

        /**
         * The draft goes to the schedule screen, which shows its recipient and sends it at the
         * date and time chosen there.
         */
        fun actionComposeEmailToEmailPreview(email: EmailDetail, applicationId: String?): NavDirections =
            HiringNavDirections.scheduleEmailAction(email, applicationId)
    }
}
