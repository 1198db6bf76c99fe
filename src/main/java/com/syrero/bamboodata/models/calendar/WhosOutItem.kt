/*
 * One time-off entry, linked to an employee by employeeId.
 */
package com.syrero.bamboodata.models.calendar

import com.syrero.bamboodata.models.Person
import app.extensions.dateKey
import java.util.Calendar

data class WhosOutItem(
    val id: Int,
    val timeOffTypeId: String?,
    override val start: Calendar,
    override val end: Calendar,
    val employeeId: Int?
) : NewCalendarItem {
    override var person: Person? = null

    var startDateKey = start.dateKey()

    var endDateKey = end.dateKey()

    /**
     * Read on each access, so it is empty until person is set, for example by prepareForDAO, and
     * it follows any later change to person.
     */
    override val name: String
        get() = person?.displayName ?: ""
}
