/*
 * Describes a project and its optional tasks, selectable through ProjectDataInterface.
 */
package com.syrero.bamboodata.models.timeTracking

data class ProjectInfo(
        val id: Int? = null,
        val name: String? = null,
        val tasks: List<TaskInfo>? = null
) : ProjectDataInterface {

    override var currentlySelected: Boolean = false

    override val displayName get() = name.orEmpty()

    /**
     * False for a null or empty task list.
     */
    val hasTasks: Boolean
        get() = !(tasks.isNullOrEmpty())
}
