/*
 * Pairs an optional API error with an optional list of employees who are clocked in.
 */
package com.syrero.bamboodata.models

import com.syrero.bamboodata.models.timeTracking.TimeSheetEmployeeInfo

data class APIErrorResponseWrapper(
    val error: APIErrorResponse?,
    val employeesClockedIn: List<TimeSheetEmployeeInfo>?
)
