/*
 * Shared contract for project, task and combined project-task selections, each serializable with a
 * selection flag and display name. Default methods branch on the concrete type to turn any of them
 * into a ProjectAndTask and to compare it against one.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

/**
 * Interface between ProjectInfo, TaskInfo and ProjectAndTask
 */
interface ProjectDataInterface : Serializable{
    var currentlySelected: Boolean
    val displayName: String

    /**
     * Allows the corresponding ProjectAndTask information to be retrieved
     */
    fun getProjectAndTask(projectId: Int? = null, projectName: String? = null): ProjectAndTask? {
        // A TaskInfo gets a new parent ProjectInfo built from the arguments, falling back to the
        // task's own projectId and projectName; any other implementer yields null.
        return when {
            this is ProjectInfo -> {
                ProjectAndTask(
                        project = this,
                        task = null
                )
            }
            this is ProjectAndTask -> {
                this
            }
            this is TaskInfo -> {
                ProjectAndTask(
                        project = ProjectInfo(projectId
                                ?: this.projectId, projectName
                                ?: this.projectName),
                        task = this
                )
            }
            else -> return null
        }
    }

    /**
     * Allows comparison between multiple project data interfaces, which could be various different objects
     */
    fun matches(projectTask: ProjectAndTask): Boolean {
        // A project matches on project id alone, a combined entry needs both ids equal (two null
        // tasks count as equal), and a task needs a non-null equal task id.
        return when {
            this is ProjectInfo -> {
                projectTask.project?.id == this.id
            }
            this is ProjectAndTask -> {
                return projectTask.project?.id == this.project?.id && projectTask.task?.id == this.task?.id
            }
            this is TaskInfo -> {
                val taskId = projectTask.task?.id
                return taskId != null && taskId == this.id
            }
            else -> false
        }
    }
}
