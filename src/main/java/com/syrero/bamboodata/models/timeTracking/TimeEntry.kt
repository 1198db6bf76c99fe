package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

/**
 * Implementers are Serializable, so a non-null projectAndTaskInfo must also be serializable, or
 * writing the entry fails.
 */
interface TimeEntry: Serializable {
    var note: String?
    var projectAndTaskInfo: ProjectAndTask?

    val hasProject: Boolean
        get() = projectAndTaskInfo?.project != null

    /**
     * This is checked on its own, so a task can count as present even when no project is set.
     */
    val hasTask: Boolean
        get() = projectAndTaskInfo?.task != null

    /**
     * @return the id of the project if there is one or empty string
     */
    val projectIdForAPI: String
        get() = projectAndTaskInfo?.project?.id?.toString() ?: ""

    /**
     * @return the id of the task if there is one or empty string
     */
    val taskIdForAPI: String
        get() = projectAndTaskInfo?.task?.id?.toString() ?: ""
}
