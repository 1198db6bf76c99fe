/*
 * Wraps a hire-type note: the change date and user are stored, while the id and permissions are
 * read from the optional CommentInfo.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import java.util.Date

data class HireInfo(
    override val dateChanged: Date?,
    val comment: CommentInfo?,
    override val changedByUser: EmployeeInfo?,
) : iNotesInfo {
    /**
     * These getters return null when comment is null, and type is always HIRE.
     */
    override val canDelete: Boolean? get() = comment?.canDelete
    override val canEdit: Boolean? get() = comment?.canEdit
    override val canReply: Boolean? get() = comment?.canReply
    override val commentInfo: CommentInfo? get() = comment
    override val id: Int? get() = comment?.id
    override val type: NoteType get() = NoteType.HIRE
}
