/*
 * Models a cancelled offer as a notes entry: the date, user and job are stored, while the id and
 * the reply, edit and delete flags are read from the attached comment.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.ats.JobInfo
import java.util.Date

data class OfferCancelledInfo (
    override val dateChanged: Date?,
    val comment: CommentInfo?,
    override val changedByUser: EmployeeInfo?,
    val job: JobInfo?
) : iNotesInfo {
    /**
     * When comment is null, the id and all three flags are null as well.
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
     * This is a computed getter, so it stays out of the data class's equals, hashCode and copy.
     */
    override val type: NoteType
        get() = NoteType.OFFER_CANCELLED

    override val commentInfo: CommentInfo?
        get() = comment
}
