/*
 * Summarises a time-off request and renders its amount, dates and name as text; categoryName sits
 * outside the constructor, so equality and copy ignore it.
 */
package com.syrero.bamboodata.models.timeOff

import java.util.Calendar

import app.extensions.isSameDay
import app.extensions.isWholeNumber

data class TimeOffRequestSummary(
    val id: String?,
    val type: RequestType = RequestType.REQUEST,
    val startDate: Calendar?,
    val endDate: Calendar?,
    val amount: Double?,
    val status: String?,
    val categoryId: String?,
    val icon: String?,
    val unit: String?,
    val name: String?
) {
    var categoryName: String? = null

    fun getHolidayDetails(): String {
        return if (amount != null && amount > 0) {
            val displayedAmount = if (amount.isWholeNumber()) amount.toInt() else amount
            // Example: 8.0 on a single day gives "8 hours for name"; 7.5, or a missing date, gives
            // the per-day wording.
            if (endDate != null && startDate?.isSameDay(endDate) == true) {
                "$displayedAmount hours for $name"
            } else {
                "$displayedAmount hours/day for $name"
            }
        } else {
            name ?: ""
        }
    }
}
