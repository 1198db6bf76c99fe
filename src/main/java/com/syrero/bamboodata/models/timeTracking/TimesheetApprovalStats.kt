/*
 * Wraps a single timesheet id as a Serializable data value.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class TimesheetApprovalStats(
    val timesheetId: Int,
) : Serializable
