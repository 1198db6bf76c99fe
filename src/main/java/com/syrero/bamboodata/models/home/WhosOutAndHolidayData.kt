package com.syrero.bamboodata.models.home

import com.syrero.bamboodata.models.calendar.Holiday
import com.syrero.bamboodata.models.calendar.WhosOutItem

/**
 * Combines holiday events and who's out events into a single list, holidays first.
 * @param whosOutData who's out data
 * @param holidayData holiday data
 */
@Suppress("unused")
data class WhosOutAndHolidayData(
    val whosOutData: WhosOutSummaryData?,
    val holidayData: HolidaySummaryData?) {

    var combinedData: List<Any> = emptyList()

    val totalCount: Int
        get() = (whosOutData?.count ?: 0) + (holidayData?.count ?: 0)

    /**
     * Holidays precede who's out entries, and a null source adds nothing. totalCount sums the
     * count fields, not list sizes.
     */
    init {
        combinedData = holidayData?.events ?: emptyList()
        combinedData += whosOutData?.events ?: emptyList()
    }
}
