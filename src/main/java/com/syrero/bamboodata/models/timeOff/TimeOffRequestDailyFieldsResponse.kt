/*
 * Wraps a list of daily entries; daysOut defaults to an empty list.
 */
package com.syrero.bamboodata.models.timeOff

data class TimeOffRequestDailyFieldsResponse(val daysOut: List<TimeOffRequestDailyField> = listOf())
