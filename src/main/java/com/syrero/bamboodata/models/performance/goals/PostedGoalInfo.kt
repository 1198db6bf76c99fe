/*
 * Mutable holder of goal fields; only title is a constructor property, so the data class's equals,
 * hashCode and copy ignore every other field.
 */
package com.syrero.bamboodata.models.performance.goals

import java.util.Calendar

data class PostedGoalInfo(
    var title: String? = null
) {

    var description: String? = null
    var sharedWithEmployeeIds: MutableList<Int> = mutableListOf()
    var deletedMilestoneIds: MutableList<Int> = mutableListOf()
    var milestonesEnabled: Boolean? = null
    var alignsWithOptionId: String? = null //option id
    var percentComplete: Int = 0
    var dueDate: Calendar? = null
    var completionDate: Calendar? = null
    var milestones: MutableList<PostedMilestone> = mutableListOf()
}
