/*
 * Models one employee's birthday on the calendar. Its name is always empty, and its day keys are
 * computed from start and end at construction.
 */
package com.syrero.bamboodata.models.calendar

import app.extensions.dateKey
import com.syrero.bamboodata.models.Person
import java.util.Calendar

data class Birthday(override val start: Calendar, override val end: Calendar, val employeeId: Int): NewCalendarItem {
    override val name: String
        get() = ""
    override var person: Person? = null
    var startDateKey: Int = start.dateKey()
    var endDateKey: Int = end.dateKey()
}
