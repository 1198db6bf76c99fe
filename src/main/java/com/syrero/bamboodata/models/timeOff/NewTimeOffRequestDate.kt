/*
 * Pairs a ymd string with an amount for one requested day.
 */
package com.syrero.bamboodata.models.timeOff

data class NewTimeOffRequestDate(
    val ymd: String?,
    val amount: String?
)
