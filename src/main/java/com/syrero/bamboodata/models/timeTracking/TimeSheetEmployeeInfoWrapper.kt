/*
 * Wraps a nullable list of employee timesheet infos as one Serializable value.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class TimeSheetEmployeeInfoWrapper(
    val items: List<TimeSheetEmployeeInfo>?
) : Serializable
