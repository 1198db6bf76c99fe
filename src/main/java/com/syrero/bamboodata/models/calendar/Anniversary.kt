package com.syrero.bamboodata.models.calendar

import app.extensions.dateKey
import com.syrero.bamboodata.models.Person
import java.util.Calendar

data class Anniversary(val localId: Int, val years: Int, override val start: Calendar, override val end: Calendar, val employeeId: Int): NewCalendarItem {
    override val name: String
        get() = years.toString()
    override var person: Person? = null
    /**
     * Computed at construction, and again by prepareForDAO. Body properties are excluded from
     * equals, hashCode and copy.
     */
    var startDateKey: Int = start.dateKey()
    var endDateKey: Int = end.dateKey()
}
