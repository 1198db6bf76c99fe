/*
 * Lists the kinds of time-off policy, which Gson maps from lowercase JSON names, and parcels each
 * value by its enum name.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class TimeOffPolicy : Parcelable {
    @SerializedName("accruing")
    ACCRUING,

    @SerializedName("discretionary")
    DISCRETIONARY,

    @SerializedName("manual")
    MANUAL;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true for ACCRUING and MANUAL, and false only for DISCRETIONARY.
     */
    fun isPolicyOverageCapable(): Boolean {
        return this == ACCRUING || this == MANUAL
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<TimeOffPolicy> {
        override fun createFromParcel(`in`: Parcel): TimeOffPolicy {
            // Reads the name that writeToParcel wrote. valueOf needs the exact constant name, such
            // as "MANUAL", not the lowercase JSON form.
            return TimeOffPolicy.valueOf(`in`.readString()!!)
        }

        override fun newArray(size: Int): Array<TimeOffPolicy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeOffPolicy> = Creator()
    }
}
