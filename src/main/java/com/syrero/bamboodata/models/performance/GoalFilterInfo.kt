/*
 * Describes a goal filter by id, name, optional count and optional actions, and lets it travel
 * through an Android Parcel. writeToParcel writes the fields in a fixed order and puts a 0/1
 * presence flag before each nullable non-string field. CREATOR reads them back in that same order,
 * so the two must change together.
 */
package com.syrero.bamboodata.models.performance

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.models.performance.goals.GoalFilterActions

data class GoalFilterInfo(
        val id: String?,
        val name: String?,
        val count: Int?,
        val actions: GoalFilterActions? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A flag of 0 means null. For example, a count of 5 writes 1 and then 5, while a null
        // count writes only 0.
        if (count == null) {
            parcel.writeInt(0)
        } else
        {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        if (actions == null) {
            parcel.writeInt(0)
        } else
        {
            parcel.writeInt(1)
            // The actions' own fields follow inline, and GoalFilterActions.CREATOR reads them
            // back.
            actions.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoalFilterInfo> = object : Parcelable.Creator<GoalFilterInfo> {
            override fun createFromParcel(parcel: Parcel): GoalFilterInfo {
                return GoalFilterInfo(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else GoalFilterActions.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<GoalFilterInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
