/*
 * Holds a timesheet user's nullable profile fields; the display name is built from the first and
 * last name.
 */
package com.syrero.bamboodata.models.timeTracking

import com.syrero.bamboodata.models.Person

data class TimesheetUser(
    val id: Int?,
    val firstName: String?,
    val lastName: String?,
    val avatar: String?,
    val jobTitle: String?
) {

    val displayName get() = Person.displayName(firstName, lastName)
}
