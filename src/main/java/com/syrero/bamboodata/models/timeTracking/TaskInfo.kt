/*
 * Describes a task, selectable through ProjectDataInterface.
 */
package com.syrero.bamboodata.models.timeTracking

data class TaskInfo(
        val id: Int? = null,
        val name: String? = null
) : ProjectDataInterface {

    override var currentlySelected: Boolean = false

    override val displayName get() = name.orEmpty()

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore this and projectName.
     */
    var projectId: Int? = null
    var projectName: String? = null

}
