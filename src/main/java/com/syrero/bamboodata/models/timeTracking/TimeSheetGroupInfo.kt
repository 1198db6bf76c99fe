/*
 * Pairs employee and timesheet ids with an approval date, all nullable; unlike the other models
 * here, it is not Serializable.
 */
package com.syrero.bamboodata.models.timeTracking

import java.util.Date

data class TimeSheetGroupInfo(
    val employeeId: Int?,
    val timesheetId: Int?,
    val approvalDate: Date?
)
