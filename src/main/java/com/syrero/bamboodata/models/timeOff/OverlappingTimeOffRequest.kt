/*
 * Parcelable time-off request record whose person is filled in after construction by
 * populatePersons.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcelable
import com.syrero.bamboodata.models.Person
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class OverlappingTimeOffRequest(
    val id: String,
    val employeeId: String,
    val startYmd: Calendar,
    val endYmd: Calendar,
    val status: Status,
    val displayName: String?,
    val photoUrl: String?,
    var person: Person?
)  : Parcelable {
    fun populatePersons(persons: List<Person>) {
        // Compares the string form of each person's employeeId with this employeeId; the first
        // match wins, and with no match, person becomes null.
        person = persons.find { "${it.employeeId}" == employeeId }
    }
}
