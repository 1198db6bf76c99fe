/*
 * Describes one approver and parcels it field by field. The two name fields are private and reach
 * callers only through displayName. Reading must follow the write order exactly: a flag and value
 * for each nullable Int, then five strings.
 */
package com.syrero.bamboodata.models.inbox

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.models.Person

data class Approver(
        val employeeId: Int? = null,
        val userId: Int? = null,
        private val displayFirstName: String? = null,
        private val lastName: String? = null,
        val photoUrl: String? = null,
        val jobTitle: String? = null,
        val status: String? = null
) : Parcelable {

    /**
     * Has no backing field, so it is rebuilt from the private name fields on every read.
     */
    val displayName: String
        get() {
            return Person.displayName(displayFirstName, lastName)
        }

    companion object CREATOR : Parcelable.Creator<Approver> {
        /**
         * Named arguments are evaluated in source order, which keeps the reads aligned with
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = Approver(
                employeeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                userId = if (parcel.readInt() == 0) null else parcel.readInt(),
                displayFirstName = parcel.readString(),
                lastName = parcel.readString(),
                photoUrl = parcel.readString(),
                jobTitle = parcel.readString(),
                status = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Approver>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {

        // The let block returns writeInt's Unit, which is non-null, so the elvis branch runs only
        // for a null id. For example, 42 writes 1 then 42, and null writes a single 0.
        employeeId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        userId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        // Strings are written directly, and readString returns null for a null string.
        writeString(displayFirstName)
        writeString(lastName)
        writeString(photoUrl)
        writeString(jobTitle)
        writeString(status)
    }
}
