/*
 * Holiday count with optional event list; defaults are zero and null.
 */
package com.syrero.bamboodata.models.home

import com.syrero.bamboodata.models.calendar.Holiday

data class HolidaySummaryData(
    var count: Int = 0,
    var events: List<Holiday>? = null
)
