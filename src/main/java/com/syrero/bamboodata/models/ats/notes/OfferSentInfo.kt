/*
 * Describes a sent offer as a notes entry, keeping the email and job alongside the date and user.
 * The class is open so that OfferRevisionSentInfo can reuse all of it.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.ats.JobInfo
import java.util.Date

open class OfferSentInfo(
    val email: String?,
    val job: JobInfo?,
    override val dateChanged: Date?,
    val comment: CommentInfo?,
    override val changedByUser: EmployeeInfo?
) : iNotesInfo {
    /**
     * The id and the three flags all come from comment and become null together when it is absent.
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
     * Subclasses replace this getter to report another note kind.
     */
    override val type: NoteType
        get() = NoteType.OFFER_SENT

    override val commentInfo: CommentInfo?
        get() = comment
}
