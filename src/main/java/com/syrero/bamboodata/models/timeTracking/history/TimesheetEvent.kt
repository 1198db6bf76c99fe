/*
 * Describes one timesheet change: its type, the client it came from, before and after details, a
 * note, the user and a timestamp.
 */
package com.syrero.bamboodata.models.timeTracking.history

data class TimesheetEvent(
    val eventType: TimesheetEventType?,
    val clientType: TimesheetEventClientType?,
    val details: List<TimesheetEventDetail>?,
    val note: String?,
    val user: String?,
    val dateTime: String?,
    val timezone: String?
)
