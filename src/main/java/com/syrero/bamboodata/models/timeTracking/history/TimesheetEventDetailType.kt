/*
 * Enumerates the specific changes an event detail can describe, covering clocking in and out,
 * projects, time entries, notes, sending for approval and daily totals.
 */
package com.syrero.bamboodata.models.timeTracking.history

enum class TimesheetEventDetailType {
    clockedOut, clockedIn, clockedInProject, clockInUpdated,
    projectSet, projectUpdated, projectRemoved,
    timeEntryAdded, timeEntryUpdated, timeEntryDeleted,
    noteAdded, noteUpdated, noteRemoved,
    timesheetSentForApproval,
    dailyTotalAdded, dailyTotalUpdated, dailyTotalDeleted,
    clockedOutTimeTrackingDisabled,
}
