/*
 * Immutable payload built from a MultiTimeEntry; only projectId and taskId have no null default.
 */
package com.syrero.bamboodata.models.timeTracking

data class MultiTimeEntryAPI(
        val clockEntryId: Int? = null,
        val employeeId: String? = null,
        val start: String? = null,
        val end: String? = null,
        val date: String? = null,
        val note: String? = null,
        val projectId: String,
        val taskId: String
)
