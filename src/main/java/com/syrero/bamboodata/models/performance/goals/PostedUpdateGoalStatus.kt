/*
 * Wraps a single GoalSummaryInfo under a goal property.
 */
package com.syrero.bamboodata.models.performance.goals

data class PostedUpdateGoalStatus (
    val goal: GoalSummaryInfo
)
