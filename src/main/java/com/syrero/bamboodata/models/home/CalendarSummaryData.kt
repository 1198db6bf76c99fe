/*
 * Groups nullable who's-out, holiday, birthday and anniversary summaries; populatePersons resolves
 * each event's employeeId against a person list, then rebuilds each summary's personList from the
 * resolved events.
 */
package com.syrero.bamboodata.models.home

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.getPersonById

data class CalendarSummaryData(
    var whosOut: WhosOutSummaryData? = null,
    var holidays: HolidaySummaryData? = null,
    var birthdays: BirthdaySummaryData? = null,
    var anniversaries: AnniversarySummaryData? = null
) {

    /**
     * Declared outside the constructor, so data-class equals, hashCode, copy and toString ignore
     * it.
     */
    var celebrations: CelebrationsSummaryData? = null

    /**
     * A null personList changes nothing, and holidays are untouched. Each personList is built
     * after its events are resolved, so events whose lookup returned null are skipped by
     * mapNotNull.
     */
    fun populatePersons(personList: List<Person>?) {
        personList?.let { persons ->
            // update whos out data
            whosOut?.events?.forEach { event ->
                event.person = persons.getPersonById(event.employeeId)
            }

            // create list of persons out
            whosOut?.personList = whosOut?.events?.mapNotNull { it.person } ?: emptyList()

            // update birthdays data
            birthdays?.events?.forEach { event ->
                event.person = persons.getPersonById(event.employeeId)
            }

            // create list of persons celebrating birthdays
            birthdays?.personList = birthdays?.events?.mapNotNull { it.person } ?: emptyList()

            // update anniversaries data
            anniversaries?.events?.forEach { event ->
                event.person = persons.getPersonById(event.employeeId)
            }

            // create list of persons celebrating anniversaries
            anniversaries?.personList = anniversaries?.events?.mapNotNull { it.person } ?: emptyList()
        }
    }

}
