/*
 * Represents a signed-offer note for a job, storing the date and user. The id and permissions are
 * read from the comment on each access.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.ats.JobInfo
import java.util.Date

data class OfferSignedInfo (
    override val dateChanged: Date?,
    val comment: CommentInfo?,
    override val changedByUser: EmployeeInfo?,
    val job: JobInfo?
) : iNotesInfo {
    /**
     * With no comment, the id and every flag come back null.
     */
    override val id: Int?
        get() = comment?.id
    override val canReply: Boolean?
        get() = comment?.canReply
    override val canEdit: Boolean?
        get() = comment?.canEdit
    override val canDelete: Boolean?
        get() = comment?.canDelete
    /**
     * This is a computed getter, so it is excluded from equals, hashCode and copy.
     */
    override val type: NoteType
        get() = NoteType.OFFER_SIGNED

    override val commentInfo: CommentInfo?
        get() = comment
}
