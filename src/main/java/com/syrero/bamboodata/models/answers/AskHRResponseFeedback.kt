/*
 * Holds three optional yes/no flags plus optional comment and rating strings, and parcels them so
 * AskHRResponse can embed them. Each Boolean? is written as a presence int, and when present a
 * second int of 1 or 0 follows. So null takes one int and a value takes two. The reader repeats
 * the same order, and then the two strings follow.
 */
package com.syrero.bamboodata.models.answers

import android.os.Parcel
import android.os.Parcelable

data class AskHRResponseFeedback(
    val incorrect: Boolean?,
    val unhelpful: Boolean?,
    val harmful: Boolean?,
    val comment: String?,
    val rating: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Worked example: incorrect = true writes 1, 1; false writes 1, 0; null writes only 0.
        if(incorrect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (incorrect) 1 else 0)
        }

        if(unhelpful == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (unhelpful) 1 else 0)
        }

        if(harmful == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (harmful) 1 else 0)
        }

        dest.writeString(comment)
        dest.writeString(rating)
    }

    class Creator : Parcelable.Creator<AskHRResponseFeedback> {
        override fun createFromParcel(parcel: Parcel): AskHRResponseFeedback {
            val incorrectExists = parcel.readInt()
            // The value int is read only when the flag is nonzero, and any nonzero value becomes
            // true.
            val incorrect = if (incorrectExists == 0) null else parcel.readInt() != 0

            val unhelpfulExists = parcel.readInt()
            val unhelpful = if (unhelpfulExists == 0) null else parcel.readInt() != 0

            val harmfulExists = parcel.readInt()
            val harmful = if (harmfulExists == 0) null else parcel.readInt() != 0

            // Kotlin evaluates the arguments left to right, so comment is read before rating,
            // which matches the write order.
            return AskHRResponseFeedback(incorrect, unhelpful, harmful, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AskHRResponseFeedback?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AskHRResponseFeedback> = Creator()
    }
}
