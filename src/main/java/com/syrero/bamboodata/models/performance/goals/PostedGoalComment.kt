/*
 * Carries required comment text across Android parcels as one string; the creator asserts non-null
 * with !!, so a parcel holding a null string at that position throws on reading.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcel
import android.os.Parcelable

data class PostedGoalComment(
    var text: String
) : Parcelable {

    class Creator : Parcelable.Creator<PostedGoalComment> {
        override fun createFromParcel(parcel: Parcel) = PostedGoalComment(text = parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<PostedGoalComment>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostedGoalComment> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }
}
