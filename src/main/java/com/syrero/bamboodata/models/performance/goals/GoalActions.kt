/*
 * Parcelable nullable Boolean flags, each defaulting to false when the constructor omits it.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoalActions(
    val canEditGoalProgressBar: Boolean? = false,
    val canEditGoalMilestoneProgressBar: Boolean? = false
): Parcelable
