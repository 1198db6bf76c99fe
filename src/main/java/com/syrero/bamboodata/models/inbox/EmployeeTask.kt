/*
 * Holds one inbox task as nullable fields and reads the allowEmployeeUploads string to decide
 * whether uploads are offered and whether one is mandatory.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.InboxComment
import java.util.Calendar
import java.util.Date

data class EmployeeTask(
    val id: Int?,
    val type: String?,
    val name: String?,
    val description: String?,
    val categoryId: Int?,
    val assignedUserId: Int?,
    val assignedByUserId: Int?,
    val sortOrder: Int?,
    val dueDate: Date?,
    val canDelete: Boolean?,
    val created: Calendar?,
    val allowEmployeeUploads: String?,
    val canComplete: Boolean?,
    val complete: Boolean?,
    val completedDateTime: Calendar?,
    val completedUserId: Int?,
    val archived: Boolean?,
    val comments: List<InboxComment>?,
    val attachments: EmployeeTaskAttachments?
) {
    /**
     * Any value other than exactly "no", including null and "required", counts as available.
     */
    fun isUploadAvailable(): Boolean {
        return allowEmployeeUploads != "no"
    }

    /**
     * Only the exact string "required" gives true, so null gives false.
     */
    fun isUploadRequired(): Boolean {
        return allowEmployeeUploads == "required"
    }
}
