/*
 * Groups a task's attachments into two nullable lists, files and documents.
 */
package com.syrero.bamboodata.models.inbox

data class EmployeeTaskAttachments(
    val files: List<EmployeeTaskAttachment>?,
    val documents: List<EmployeeTaskAttachment>?) {
}
