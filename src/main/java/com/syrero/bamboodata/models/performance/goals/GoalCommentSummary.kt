/*
 * Parcelable comment count for one goal, with both fields nullable.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoalCommentSummary(
    val goalId: String?,
    val commentCount: Int?
): Parcelable
