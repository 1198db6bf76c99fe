/*
 * Common view over note kinds, so callers read id, author, date, comment and permissions without
 * the concrete class; only type is non-null.
 */
package com.syrero.bamboodata.models.ats.notes

import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.models.EmployeeInfo
import java.util.Date

interface iNotesInfo {
	val type: NoteType
	val id: Int?
	val dateChanged: Date?
	val changedByUser: EmployeeInfo?
	val commentInfo: CommentInfo?
	val canEdit: Boolean?
	val canDelete: Boolean?
	val canReply: Boolean?
}
