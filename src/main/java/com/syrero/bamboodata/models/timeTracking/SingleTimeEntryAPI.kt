/*
 * Request body for one entry; projectId and taskId are non-null and may be empty strings.
 */
package com.syrero.bamboodata.models.timeTracking

data class SingleTimeEntryAPI(
        val employeeId: String?,
        val hours: Double?,
        val date: String?,
        var note: String? = null,
        var projectId: String,
        var taskId: String
)
