/*
 * Carries the from and text strings through Android Parcels: writeToParcel writes both in order,
 * and the nested Creator, exposed as CREATOR, reads them back in that same order.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcel
import android.os.Parcelable

data class TimeOffNote(
    val from: String?,
    val text: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeString(text)
    }

    class Creator : Parcelable.Creator<TimeOffNote> {
        /**
         * The first read becomes from and the second becomes text, and a null string written reads
         * back as null.
         */
        override fun createFromParcel(`in`: Parcel): TimeOffNote {
            return TimeOffNote(
                `in`.readString(),
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<TimeOffNote?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeOffNote> = Creator()
    }
}
