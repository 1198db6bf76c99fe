/*
 * Mutable data class holding a single completion flag.
 */
package com.syrero.bamboodata.models.performance.goals

data class PostedGoalMilestoneProgress(var complete: Boolean)
