/*
 * Describes one employee on a timesheet and derives a display name and initials from the nullable
 * names. For initials, a name of length zero or one, or a null name, adds nothing. Each kept
 * letter is uppercased in the default locale, so "ann" and "B" give "A".
 */
package com.syrero.bamboodata.models.timeTracking

import com.syrero.bamboodata.models.LocationDate
import com.syrero.bamboodata.models.Person

import java.io.Serializable
import java.util.Locale

data class TimeSheetEmployeeInfo(
    val timesheetId: Int?,
    val employeeId: Int?,
    val firstName: String?,
    val lastName: String?,
    val photoUrl: String?,
    val today: LocationDate?,
    val clockTime: LocationDate?
) : Serializable {
    /**
     * Passes the raw, possibly null, names straight to Person.displayName.
     */
    val employeeDisplayName: String
        get() = Person.displayName(firstName, lastName)

    // First letter of each name, only taken when that name is longer than one character
    val initials: String
        get() = ((if (firstName?.length ?: 0 > 1) firstName?.get(0)?.toString() ?: "" else "").uppercase(Locale.getDefault()) + (if (lastName?.length ?: 0 > 1) lastName?.get(0)?.toString() ?: "" else "").uppercase(Locale.getDefault()))
}
