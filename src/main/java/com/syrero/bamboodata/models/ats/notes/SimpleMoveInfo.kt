/*
 * Holds a note recording a move from one MovedInfo to another, read through iNotesInfo; its id and
 * its edit, delete and reply flags come only from the optional comment.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.ats.MovedInfo
import java.util.Date

data class SimpleMoveInfo(
	override val dateChanged: Date?,
	val comment: CommentInfo?,
	override val changedByUser: EmployeeInfo?,
	val movedFrom: MovedInfo,
	val movedTo: MovedInfo
) : iNotesInfo {
	override val type: NoteType
		get() = NoteType.MOVE

	/**
	 * Null whenever comment is null.
	 */
	override val id: Int?
		get() = comment?.id

	override val commentInfo: CommentInfo?
		get() = comment

	override val canEdit: Boolean?
		get() = comment?.canEdit

	override val canDelete: Boolean?
		get() = comment?.canDelete

	override val canReply: Boolean?
		get() = comment?.canReply
}
