/*
 * Holds one time entry and converts it into the SingleTimeEntryAPI request shape.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class SingleTimeEntry(
        val employeeId: String?,
        var hours: Double?,
        var date: String?,
        override var note: String? = null,
        override var projectAndTaskInfo: ProjectAndTask?
): TimeEntry, Serializable {

    /**
     * Creates the API body for a single time entry
     */
    fun createAPIBody(): SingleTimeEntryAPI {
        // Project and task ids come from the TimeEntry getters, so a missing project or task
        // becomes an empty string.
        return SingleTimeEntryAPI(
            employeeId = employeeId,
            hours = hours,
            date = date,
            note = note,
            projectId = projectIdForAPI,
            taskId = taskIdForAPI
        )
    }
}
