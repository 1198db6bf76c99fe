/*
 * Parcels five permission flags as integers, 1 for true and 0 for false, and reads them back as
 * booleans by comparing each to zero. The arguments in createFromParcel follow the same positional
 * order as writeToParcel.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcel
import android.os.Parcelable

data class TimeOffPermissions(
    val canApprove: Boolean,
    val canCancel: Boolean,
    val canDeny: Boolean,
    val canEdit: Boolean,
    val canView: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (canApprove) 1 else 0)
        dest.writeInt(if (canCancel) 1 else 0)
        dest.writeInt(if (canDeny) 1 else 0)
        dest.writeInt(if (canEdit) 1 else 0)
        dest.writeInt(if (canView) 1 else 0)
    }

    class Creator : Parcelable.Creator<TimeOffPermissions> {
        override fun createFromParcel(`in`: Parcel): TimeOffPermissions {
            // Arguments are matched by position, and any nonzero int reads as true. Reordering
            // either side would swap flags, for example turning canCancel into canDeny.
            return TimeOffPermissions(
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TimeOffPermissions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeOffPermissions> = Creator()
    }
}
