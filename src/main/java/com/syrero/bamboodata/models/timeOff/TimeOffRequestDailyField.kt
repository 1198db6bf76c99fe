/*
 * Holds one day's entry as nullable text parts, plus an optional numeric total and unit.
 */
package com.syrero.bamboodata.models.timeOff

data class TimeOffRequestDailyField(
    val weekDayName: String?,
    val month: String?,
    val dayOfMonth: String?,
    val year: String?,
    val holidayName: String?,
    val dayType: String?,
    val unit: String?,
    val total: Double?,
    val dateString: String?
)
