/*
 * Event component data whose getDisplayableDateTime turns the start and end times into one display
 * string, or null.
 */
package com.syrero.bamboodata.models.employeeCommunity

import app.extensions.formatRangeShort
import app.extensions.formatSmartRange
import java.util.Calendar

data class ECComponentEvent(
    val id: Int?,
    val createdAt: Calendar?,
    val startAt: Calendar?,
    val endAt: Calendar?,
    val allDay: Boolean?,
    val title: String?,
    val description: String?,
    val coverUrl: String?,
    val place: ECPlaceData?
) : ECComponentData {
    fun getDisplayableDateTime(): String? {
        return when {
            // All-day events use the short range format, and without a start there is nothing to
            // show.
            allDay == true -> {
                if (startAt != null) startAt.formatRangeShort(endAt) else null
            }
            // Timed events use the smart range, and a null endAt is passed through unchanged.
            startAt != null -> {
                startAt.formatSmartRange(endAt)
            }
            else -> {
                null
            }
        }
    }
}
