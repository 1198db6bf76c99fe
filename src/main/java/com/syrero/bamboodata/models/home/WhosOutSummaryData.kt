/*
 * Holds a count, an optional event list and a separately set person list.
 */
package com.syrero.bamboodata.models.home

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.calendar.WhosOutItem

data class WhosOutSummaryData(
    var count: Int = 0,
    var events: List<WhosOutItem>? = null
) {
    /**
     * Declared in the body, not the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var personList: List<Person> = emptyList()
}
