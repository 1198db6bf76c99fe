/*
 * Pairs a time-off type name with a default amount.
 */
package com.syrero.bamboodata.models.timeOff

data class TimeOffTypeDefault(val name: String, val amount: Float)
