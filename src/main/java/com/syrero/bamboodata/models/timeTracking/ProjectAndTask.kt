package com.syrero.bamboodata.models.timeTracking

/**
 * Combines a project and a task object into a single object.
 */
data class ProjectAndTask(
        val project: ProjectInfo?,
        val task: TaskInfo?
): ProjectDataInterface {

    /**
     * Declared outside the constructor, so it plays no part in equals or hashCode.
     */
    override var currentlySelected = false

    override val displayName: String
        get() {
            val name = project?.name ?: ""
            // A missing project leaves an empty name, so only " » " and the task name show.
            return if (task != null) "$name \u00bb ${task.name}" else name
        }
}
