/*
 * Groups recently used project and task pairs with the full project list.
 */
package com.syrero.bamboodata.models.timeTracking

data class ProjectOptions(
        val recent: List<ProjectAndTask>,
        val projects: List<ProjectInfo>
)
