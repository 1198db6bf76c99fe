/*
 * Records a rating note with its score. The id and permissions pass through the optional comment,
 * as in the offer notes.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import java.util.Date

data class RatingInfo (
    val rating: Int?,
    override val dateChanged: Date?,
    val comment: CommentInfo?,
    override val changedByUser: EmployeeInfo?
) : iNotesInfo {
    /**
     * The value is null whenever comment is null.
     */
    override val id: Int?
        get() = comment?.id
    override val canReply: Boolean?
        get() = comment?.canReply
    override val canEdit: Boolean?
        get() = comment?.canEdit
    override val canDelete: Boolean?
        get() = comment?.canDelete
    override val type: NoteType
        get() = NoteType.RATING

    override val commentInfo: CommentInfo?
        get() = comment

}
