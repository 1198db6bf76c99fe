/*
 * Parcelable note about an employee, carrying its author, date, text and edit and delete
 * permissions. employeeName shows "You" instead of the author's name when the note's userId
 * matches EmployeeStore.currentUserId. writeToParcel and createFromParcel must list the fields in
 * the same order and format, because a Parcel has no field names.
 */
package com.syrero.bamboodata.models

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.stores.EmployeeStore
import java.util.Date

data class EmployeeNote(
        val id: Int?,
        val userId: Int?,
        val date: Date?,
        val avatar: String?,
        val name: String?,
        val note: String?,
        val canEdit: Boolean?,
        val canDelete: Boolean?
) : Parcelable {

    private val createdByCurrentEmployee: Boolean
        get() {
            // The check compares strings, so userId 42 matches a currentUserId of "42".
            return EmployeeStore.currentUserId == userId.toString()
        }


    val employeeName: String?
        get() = if (createdByCurrentEmployee) {
            "You"
        } else {
            name
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written with a leading presence flag
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        // The date goes through Java serialization, so a null date needs no presence flag of its
        // own.
        parcel.writeSerializable(date)
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeString(note)
        if (canEdit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the presence flag, a Boolean is stored as 1 or 0; canEdit = false writes 1 and
            // then 0.
            parcel.writeInt(if (canEdit) 1 else 0)
        }
        if (canDelete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canDelete) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmployeeNote> {
        override fun createFromParcel(parcel: Parcel): EmployeeNote {
            // Kotlin evaluates these arguments left to right, so each read consumes the next value
            // written. Each nullable Int or Boolean reads its flag first, then its value only when
            // the flag is non-zero.
            return EmployeeNote(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EmployeeNote?> {
            return arrayOfNulls(size)
        }
    }
}
