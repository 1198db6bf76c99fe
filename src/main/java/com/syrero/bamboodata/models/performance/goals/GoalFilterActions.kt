/*
 * Carries five permission flags for acting on a goal and moves them through an Android Parcel.
 * Each flag is written as a 1 or 0 int in declaration order, and createFromParcel passes the reads
 * by position to the constructor, so the two sequences must stay in the same order.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcel
import android.os.Parcelable

data class GoalFilterActions(
    val canCloseGoal: Boolean,
    val canEditGoal: Boolean,
    val canEditGoalProgressBar: Boolean,
    val canReopenGoal: Boolean,
    val canShareGoal: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (canCloseGoal) 1 else 0)
        parcel.writeInt(if (canEditGoal) 1 else 0)
        parcel.writeInt(if (canEditGoalProgressBar) 1 else 0)
        parcel.writeInt(if (canReopenGoal) 1 else 0)
        parcel.writeInt(if (canShareGoal) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoalFilterActions> = object : Parcelable.Creator<GoalFilterActions> {
            // Any nonzero int reads back as true.
            override fun createFromParcel(parcel: Parcel) = GoalFilterActions(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
            override fun newArray(size: Int): Array<GoalFilterActions?> = arrayOfNulls(size)
        }
    }
}
