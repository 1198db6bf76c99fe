/*
 * Shared shape of calendar entries. overlapsWithRange passes the range, then the item's own start
 * and end, to CalendarHelper.overlaps.
 */
package com.syrero.bamboodata.models.calendar

import com.syrero.bamboodata.models.Person
import app.extensions.CalendarHelper
import java.util.Calendar

interface NewCalendarItem {
    val name: String
    val start: Calendar
    val end: Calendar
    var person: Person?
    fun overlapsWithRange(rangeStart: Calendar, rangeEnd: Calendar): Boolean =
        CalendarHelper.overlaps(rangeStart, rangeEnd, start, end)
}
