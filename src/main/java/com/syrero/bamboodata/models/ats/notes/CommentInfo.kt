/*
 * Holds one comment note and its nested replies, serving as its own iNotesInfo. Change date and
 * user come from the date added and the adding user, and setFinalReply writes the mutable
 * isFinalReply flag on one node.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.files.FileInfo
import java.io.Serializable
import java.util.Date

data class CommentInfo(
    override val id: Int?,
    val inReplyToId: Int?,
    val comment: String?,
    val edited: Boolean?,
    val addedByUser: EmployeeInfo?,
    val dateAdded: Date?,
    val replies: List<CommentInfo>?,
    override val canDelete: Boolean?,
    override val canEdit: Boolean?,
    override val canReply: Boolean?,
    val files: List<FileInfo>?,
) : Serializable, iNotesInfo {
    override val changedByUser: EmployeeInfo? get() = addedByUser
    /**
     * Returns itself, unlike the wrappers, which hand back their optional comment.
     */
    override val commentInfo: CommentInfo get() = this
    override val dateChanged: Date? get() = dateAdded
    override val type: NoteType get() = NoteType.COMMENT
    /**
     * Any non-null inReplyToId, including 0, counts as a reply.
     */
    val isReply: Boolean get() = inReplyToId != null

    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it, and a
     * copy starts at false.
     */
    var isFinalReply: Boolean = false

    // Marks the last reply as final, or this comment itself when it has no replies.
    fun setFinalReply() {
        // With three replies, only the third is flagged. Null and empty replies both flag this
        // comment, through the run and else branches.
        replies?.let {
            if (replies.isNotEmpty()) {
                replies.last().isFinalReply = true
            } else {
                isFinalReply = true
            }
        } ?: run { isFinalReply = true }
    }
}
