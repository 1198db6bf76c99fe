/*
 * Lets an employee id and optional first name pass between Android components as a Parcelable.
 */
package com.syrero.bamboodata.models.performance.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackInfo(val employeeId: String, val employeeFirstName: String? = null) : Parcelable {

    class Creator : Parcelable.Creator<FeedbackInfo> {
        /**
         * Reads the strings in the order writeToParcel writes them; a null employee id throws
         * here.
         */
        override fun createFromParcel(parcel: Parcel) = FeedbackInfo(
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FeedbackInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackInfo> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(employeeId)
        writeString(employeeFirstName)
    }
}
