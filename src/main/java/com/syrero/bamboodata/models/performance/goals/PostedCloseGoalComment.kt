/*
 * Carries an optional closing comment across Android parcels as a single nullable string, so a
 * null comment reads back as null; the creator and writeToParcel must keep this one-field layout.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcel
import android.os.Parcelable

data class PostedCloseGoalComment(
    var comment: String?
) : Parcelable {

    class Creator : Parcelable.Creator<PostedCloseGoalComment> {
        override fun createFromParcel(parcel: Parcel) = PostedCloseGoalComment(comment = parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<PostedCloseGoalComment>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostedCloseGoalComment> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
    }
}
