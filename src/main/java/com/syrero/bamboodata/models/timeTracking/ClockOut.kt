/*
 * Describes one clock-out by timesheet id, end and date, all required strings.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class ClockOut(
    var timesheetId: String,
    var end: String,
    var date: String,
): Serializable
