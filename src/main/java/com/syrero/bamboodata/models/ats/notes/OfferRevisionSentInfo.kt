/*
 * Reuses the sent-offer model for a revised offer, passing every constructor argument through
 * unchanged.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.ats.JobInfo
import java.util.Date

class OfferRevisionSentInfo(
    email: String?,
    job: JobInfo?,
    dateChanged: Date?,
    comment: CommentInfo?,
    changedByUser: EmployeeInfo?
) : OfferSentInfo(
    email = email,
    job = job,
    dateChanged = dateChanged,
    comment = comment,
    changedByUser = changedByUser) {
    /**
     * Replacing this getter is the only change, so the id and permission values behave exactly as
     * in OfferSentInfo.
     */
    override val type: NoteType
        get() = NoteType.OFFER_REVISION_SENT
}
