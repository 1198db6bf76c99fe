/*
 * Holds a status note with its label, read through iNotesInfo; it carries its own id, while its
 * permission flags still come from the optional comment.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import java.io.Serializable
import java.util.Date

data class StatusInfo(
	override val id: Int?,
	val label: String?,
	override val changedByUser: EmployeeInfo?,
	override val dateChanged: Date?,
	val comment: CommentInfo?
) : Serializable, iNotesInfo {
	override val type: NoteType
		get() = NoteType.STATUS

	override val commentInfo: CommentInfo?
		get() = comment

	/**
	 * Null, not false, when no comment is attached; the same holds for canDelete and canReply.
	 */
	override val canEdit: Boolean?
		get() = comment?.canEdit

	override val canDelete: Boolean?
		get() = comment?.canDelete

	override val canReply: Boolean?
		get() = comment?.canReply
}
