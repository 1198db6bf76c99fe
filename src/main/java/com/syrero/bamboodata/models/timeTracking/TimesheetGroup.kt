/*
 * Bundles timesheet details with persons; reading preppedTimesheets prepares each detail, passing
 * it the persons, then returns that same list.
 */
package com.syrero.bamboodata.models.timeTracking

import com.syrero.bamboodata.models.Person

data class TimesheetGroup constructor(private val timesheets: List<TimesheetDetail>?, val persons: List<Person>?) {

    val preppedTimesheets: List<TimesheetDetail>?
        get() {
            // Runs again on every read; a null list skips this and returns null.
            timesheets?.forEach {
                it.configureHourSummaryList()
                it.addPersons(persons)
            }
            return timesheets
        }
}
