/*
 * Holds one calendar payload: time-off entries, holidays, birthdays, anniversaries and the people
 * they refer to, any list of which may be null. The Gson key personsWithContactInfo fills persons.
 * prepareForDAO changes the items in place, so calling it again just recomputes the same links and
 * keys.
 */
package com.syrero.bamboodata.models.calendar

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.getPersonById
import com.google.gson.annotations.SerializedName
import app.extensions.dateKey

data class CalendarResponse(
    val whosOut: List<WhosOutItem>?,
    val holidays: List<Holiday>?,
    val birthdays: List<Birthday>?,
    val anniversaries: List<Anniversary>?,
    @SerializedName("personsWithContactInfo")
    val persons: List<Person>?
) {

    /**
     * Returns null when employeeId is null. Otherwise it keeps only items whose employeeId equals
     * it, so 7 keeps items for 7 and drops items whose employeeId is null. A null source list
     * stays null, and holidays are left out.
     */
    fun personalCalendar(employeeId: Int?): PersonalCalendar? {
        if (null != employeeId) {
            return PersonalCalendar(
                whosOut?.filter { it.employeeId == employeeId },
                birthdays?.filter { it.employeeId == employeeId },
                anniversaries?.filter { it.employeeId == employeeId })
        }
        return null
    }

    // Links every item to its person and refreshes every item's date keys, which parsing leaves 0.
    fun prepareForDAO() {
        whosOut?.forEach { whosOutItem ->
            whosOutItem.person = persons?.getPersonById(whosOutItem.employeeId)
            // Keys come from each item's own start and end Calendars.
            whosOutItem.startDateKey = whosOutItem.start.dateKey()
            whosOutItem.endDateKey = whosOutItem.end.dateKey()
        }

        birthdays?.forEach { birthday ->
            birthday.person = persons?.getPersonById(birthday.employeeId)
            birthday.startDateKey = birthday.start.dateKey()
            birthday.endDateKey = birthday.end.dateKey()
        }

        anniversaries?.forEach { anniversary ->
            anniversary.person = persons?.getPersonById(anniversary.employeeId)
            anniversary.startDateKey = anniversary.start.dateKey()
            anniversary.endDateKey = anniversary.end.dateKey()
        }

        // Holidays get date keys but no person, since they carry no employeeId.
        holidays?.forEach { holiday ->
            holiday.startDateKey = holiday.start.dateKey()
            holiday.endDateKey = holiday.end.dateKey()
        }
    }
}
