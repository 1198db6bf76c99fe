package com.syrero.bamboodata.models.home

import app.extensions.isToday
import app.extensions.isTomorrow
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.calendar.NewCalendarItem

// Birthdays and Anniversaries both have different sets of people for the summary bit.
class CelebrationsSummaryData(birthdayData: BirthdaySummaryData?, anniversaryData: AnniversarySummaryData?) {
    /**
     * Filled once in init from the events; later changes to the inputs are not reflected.
     */
    var celebrationsToday = listOf<NewCalendarItem>()
    var celebrationsTomorrow = listOf<NewCalendarItem>()

    // get users that are celebrating either a birthday or an anniversary
    val persons: Set<Person> = (birthdayData?.personList.orEmpty()).union(anniversaryData?.personList.orEmpty())
    /**
     * Counts come from each summary, not the filtered lists, so they can differ. One person with a
     * birthday and an anniversary today gives todayCount 2 but one entry in persons.
     */
    var todayCount: Int = (birthdayData?.todayCount ?: 0) + (anniversaryData?.todayCount ?: 0)
    var tomorrowCount: Int = (birthdayData?.tomorrowCount ?: 0) + (anniversaryData?.tomorrowCount ?: 0)

    /**
     * Birthdays are appended before anniversaries, so each list keeps that order.
     */
    init {
        // get all celebrations for today and tomorrow
        birthdayData?.events?.let { data ->
            celebrationsToday = celebrationsToday.plus(data.filter { item -> item.start.isToday() })
            celebrationsTomorrow = celebrationsTomorrow.plus(data.filter { item -> item.start.isTomorrow() })
        }

        anniversaryData?.events?.let { data ->
            celebrationsToday = celebrationsToday.plus(data.filter { item -> item.start.isToday() })
            celebrationsTomorrow = celebrationsTomorrow.plus(data.filter { item -> item.start.isTomorrow() })
        }
    }

    // true when there is any celebration today or tomorrow
    val containsCelebrations: Boolean
        get() = (todayCount + tomorrowCount) > 0
}
