/*
 * A placeholder item that shows a fixed title, has no person, and starts and ends at its creation
 * time.
 */
package com.syrero.bamboodata.models.calendar

import com.syrero.bamboodata.models.Person
import java.util.Calendar

class EmptyCalendarItem(val title: String) : NewCalendarItem {
    override var person: Person? = null
    override val start: Calendar = Calendar.getInstance()
    override val end: Calendar = Calendar.getInstance()
    override val name: String
        get() {
            return title
        }
}
