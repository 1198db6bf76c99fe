/*
 * One employee's entries, as built by CalendarResponse.personalCalendar.
 */
package com.syrero.bamboodata.models.calendar

data class PersonalCalendar(
    val whosOut: List<WhosOutItem>?,
    val birthdays: List<Birthday>?,
    val anniversaries: List<Anniversary>?
) {
    /**
     * Builds a new list on each read, with anniversaries first, then birthdays, then time-off
     * items. Null lists add nothing.
     */
    val eventFlatMap: List<NewCalendarItem>
        get() {
            val lds = arrayListOf<NewCalendarItem>()
            lds.addAll(anniversaries ?: emptyList())
            lds.addAll(birthdays ?: emptyList())
            lds.addAll(whosOut ?: emptyList())
            return lds
        }
}
