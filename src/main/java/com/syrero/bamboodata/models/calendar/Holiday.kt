/*
 * A named holiday from start to end with no employee link. Its date keys are set from start and
 * end and can be reassigned.
 */
package com.syrero.bamboodata.models.calendar

import com.syrero.bamboodata.models.Person
import app.extensions.dateKey
import java.util.Calendar

data class Holiday(
    val localId: Int,
    override val name: String,
    override val start: Calendar,
    override val end: Calendar
) : NewCalendarItem {
    override var person: Person? = null

    var startDateKey = start.dateKey()

    var endDateKey = end.dateKey()
}
