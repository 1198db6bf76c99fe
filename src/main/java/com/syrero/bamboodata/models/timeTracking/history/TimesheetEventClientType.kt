/*
 * Lists the client platforms a timesheet event can come from.
 */
package com.syrero.bamboodata.models.timeTracking.history

enum class TimesheetEventClientType {
    android,
    ios,
    web,
}
