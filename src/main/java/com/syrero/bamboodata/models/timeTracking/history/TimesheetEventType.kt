/*
 * Enumerates the broad kinds of timesheet change event.
 */
package com.syrero.bamboodata.models.timeTracking.history

enum class TimesheetEventType {
    added,
    clockedIn,
    clockedOut,
    edited,
    deleted,
    timesheetSentForApproval,
}
