/*
 * Wraps a single, possibly null GoalSummaryInfo so it can be parceled, with a leading int flag
 * recording whether the goal exists.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcel
import android.os.Parcelable

data class GoalSummaryInfoResponseBody(
        val goal: GoalSummaryInfo?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (goal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            goal.writeToParcel(dest, flags)
        }
    }

    /**
     * A flag of 0 yields a null goal without reading further; otherwise GoalSummaryInfo's creator
     * consumes the goal's fields.
     */
    private constructor(parcel: Parcel): this(
            parcel.readInt().takeUnless { it == 0 }?.let { GoalSummaryInfo.CREATOR.createFromParcel(parcel) }
    )

    companion object CREATOR: Parcelable.Creator<GoalSummaryInfoResponseBody> {
        override fun createFromParcel(parcel: Parcel): GoalSummaryInfoResponseBody {
            return GoalSummaryInfoResponseBody(parcel)
        }

        override fun newArray(size: Int): Array<GoalSummaryInfoResponseBody?> {
            return arrayOfNulls(size)
        }
    }
}
