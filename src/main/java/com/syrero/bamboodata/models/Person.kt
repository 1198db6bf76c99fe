/*
 * Holds an employee's identity and contact details and can be passed between Android components as
 * a Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order: each
 * nullable Int is written as a 0/1 presence flag, followed by the value when present, then the
 * seven strings in declaration order. displayName and initials are recomputed on every read from
 * displayFirstName and lastName.
 */
package com.syrero.bamboodata.models

import android.os.Parcel
import android.os.Parcelable

open class Person(
    val employeeId: Int?,
    val userId: Int? = null,
    val displayFirstName: String? = null,
    val lastName: String? = null,
    val photoUrl: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val jobTitle: String? = null,
    val preferredName: String? = null
) : Parcelable {

    /**
     * A missing half leaves no stray space: "Ana" with a null last name gives "Ana".
     */
    val displayName: String get() = displayName(displayFirstName, lastName)

    /**
     * Uses the first character of each name, or nothing for a null or empty one, so "Ana" and
     * "Ruiz" give "AR".
     */
    val initials: String
        get() =
            "${displayFirstName?.firstOrNull() ?: ""}${lastName?.firstOrNull() ?: ""}"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // A 0 flag means null and no value follows; createFromParcel reads this flag to decide
        // whether to read an id.
        if (employeeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(employeeId)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(displayFirstName)
        parcel.writeString(lastName)
        parcel.writeString(photoUrl)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(jobTitle)
        parcel.writeString(preferredName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Person> = Creator()

        fun displayName(firstName: String?, lastName: String?): String = "${firstName ?: ""} ${lastName ?: ""}".trim()
    }

    class Creator : Parcelable.Creator<Person> {
        override fun createFromParcel(parcel: Parcel): Person {
            // Fields are read in the same order writeToParcel writes them
            return Person(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Person?> {
            return arrayOfNulls(size)
        }
    }
}
