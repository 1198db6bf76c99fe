/*
 * Wraps an apply-type note: the job, change date, manual-add flag and changing user are stored
 * directly, while the id and permissions are read from the optional attached CommentInfo.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.ats.JobInfo
import java.util.Date

data class ApplyInfo(
    val job: JobInfo?,
    override val dateChanged: Date?,
    val comment: CommentInfo?,
    val isManuallyAdded: Boolean?,
    override val changedByUser: EmployeeInfo?,
) : iNotesInfo {
    /**
     * Each of these getters goes through comment, so each is null when no comment is attached,
     * while type is always APPLY.
     */
    override val canDelete: Boolean? get() = comment?.canDelete
    override val canEdit: Boolean? get() = comment?.canEdit
    override val canReply: Boolean? get() = comment?.canReply
    override val commentInfo: CommentInfo? get() = comment
    override val id: Int? get() = comment?.id
    override val type: NoteType get() = NoteType.APPLY
}
