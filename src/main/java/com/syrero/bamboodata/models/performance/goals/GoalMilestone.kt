/*
 * Holds one milestone of an employee goal, with its values as strings and its completion and
 * update times as Calendar, and passes it between Android components as a Parcelable.
 * writeToParcel and CREATOR must keep the fields in the same order, because a Parcel carries no
 * field names.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class GoalMilestone (
    val id : Int?,
    val employeeGoalId : Int?,
    val title: String?,
    val currentValue : String? = null,
    val startValue : String? = null,
    val endValue : String? = null,
    val completedDateTime: Calendar? = null,
    val lastUpdateDateTime: Calendar? = null,
    val lastUpdateUserId: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as a flag, 0 for null or 1 followed by the value, so an id of 7
     * writes 1 then 7, while a null id writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (employeeGoalId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(employeeGoalId)
        }
        parcel.writeString(title)
        parcel.writeString(currentValue)
        parcel.writeString(startValue)
        parcel.writeString(endValue)
        // Calendar values travel as Serializable objects.
        parcel.writeSerializable(completedDateTime)
        parcel.writeSerializable(lastUpdateDateTime)
        if (lastUpdateUserId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastUpdateUserId)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GoalMilestone> {
            override fun createFromParcel(parcel: Parcel): GoalMilestone {
                // Kotlin evaluates arguments left to right, so each flag is read before its value,
                // in the same order as writeToParcel.
                return GoalMilestone(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Calendar?,
                    parcel.readSerializable() as Calendar?,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<GoalMilestone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
