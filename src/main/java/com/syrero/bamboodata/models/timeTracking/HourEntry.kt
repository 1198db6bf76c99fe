/*
 * An hour entry that can be passed as a Parcelable, with its project and task info and its note
 * exposed through TimeEntry. Gson reads the JSON key "projectInfo" into projectAndTaskInfo.
 * writeToParcel and createFromParcel must keep the same field order and null flags, or every later
 * field is misread.
 */
package com.syrero.bamboodata.models.timeTracking

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HourEntry(
    val id: Int?,
    val date: String?,
    var hours: Double?,
    @SerializedName("projectInfo") override var projectAndTaskInfo: ProjectAndTask?,
    override var note: String?,
) : Parcelable, TimeEntry {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag followed by the value
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(date)
        // hours is a var, so copying it into a local lets the null check smart-cast before
        // writeDouble.
        val hours = hours
        if (hours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(hours)
        }
        // Uses Java serialization, and createFromParcel reads it back with readSerializable and a
        // cast.
        parcel.writeSerializable(projectAndTaskInfo)
        parcel.writeString(note)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HourEntry> {
        /**
         * Reads fields in write order, and reads a number only when its flag is not 0.
         */
        override fun createFromParcel(parcel: Parcel): HourEntry = HourEntry(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readSerializable() as ProjectAndTask?,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<HourEntry?> = arrayOfNulls(size)
    }
}
