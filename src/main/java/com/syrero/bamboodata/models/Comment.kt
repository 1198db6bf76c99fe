/*
 * Holds one comment's text, date and author employee id, plus the author Person, which
 * populatePersons fills in later; getCommenterName stays null until a match is found. Parcelable
 * writes the fields in the same order that createFromParcel reads them back.
 */
package com.syrero.bamboodata.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class Comment(
    val comment: String?,
    val commentDate: Calendar?,
    val employeeId: String?,
    var person: Person?
): Parcelable {

    fun getCommenterName() = person?.displayName

    fun populatePersons(persons: List<Person>) {
        // Takes the first person whose employeeId string equals this one; with no match, person is
        // reset to null.
        person = persons.find { it.employeeId.toString() == employeeId }
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(
                parcel.readString(),
                parcel.readSerializable() as Calendar?,
                parcel.readString(),
                parcel.readParcelable<Person>(Comment::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        parcel.writeSerializable(commentDate)
        parcel.writeString(employeeId)
        parcel.writeParcelable(person, flags)
    }
}
