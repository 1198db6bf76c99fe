/*
 * Holds one day's total hours and the timesheet change events recorded that day.
 */
package com.syrero.bamboodata.models.timeTracking.history

data class DailyDetailHistory (
    val date: String?,
    val dailyTotalHours: Double,
    val changeHistoryEvents: List<TimesheetEvent>
)
