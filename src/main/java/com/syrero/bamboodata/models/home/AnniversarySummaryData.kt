/*
 * Holds anniversary counts for today and tomorrow, zero by default, plus nullable events.
 */
package com.syrero.bamboodata.models.home

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.calendar.Anniversary

data class AnniversarySummaryData(
    var todayCount: Int = 0, var tomorrowCount: Int = 0,
    var events: List<Anniversary>? = null,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; starts empty.
     */
    var personList: List<Person> = emptyList()
}
