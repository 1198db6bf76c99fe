/*
 * Lists the kinds of inbox item, each with its API type string. Gson maps JSON values through
 * @SerializedName, valueForType maps a raw string the same way, and parceling writes the
 * constant's name instead of its type string.
 */
package com.syrero.bamboodata.models.inbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class InboxItemType(val type: String) : Parcelable {
    @SerializedName("time_off_request")
    TimeOff("time_off_request"),

    @SerializedName("timesheet_group")
    TimeSheetGroup("timesheet_group"),

    @SerializedName("signature")
    Signature("signature"),

    @SerializedName("onboarding")
    Onboarding("onboarding"),

    @SerializedName("offboarding")
    Offboarding("offboarding"),

    @SerializedName("approval")
    Approval("approval"),

    @SerializedName("peer_feedback")
    Feedback("peer_feedback"),

    @SerializedName("custom")
    Custom("custom"),

    Unknown("unknown");

    companion object {

        /**
         * Any string that no constant's type matches returns Unknown; for example "task" gives
         * Unknown, and matching is case-sensitive.
         */
        fun valueForType(type: String): InboxItemType =
            values().find { it.type == type } ?: Unknown

        @JvmField
        val CREATOR: Parcelable.Creator<InboxItemType> = Creator()
    }

    class Creator : Parcelable.Creator<InboxItemType> {

        override fun createFromParcel(parcel: Parcel): InboxItemType {
            // Reads the constant name that writeToParcel wrote, so valueOf matches it; a parcel
            // holds names such as TimeOff, not "time_off_request".
            return InboxItemType.valueOf(parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<InboxItemType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
