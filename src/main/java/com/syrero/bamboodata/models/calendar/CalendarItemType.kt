package com.syrero.bamboodata.models.calendar

import e7.c_2

/**
 * CalendarItem parcels these by name and restores them with valueOf.
 */
enum class CalendarItemType {
    EMPTY,
    @c_2("holiday") HOLIDAY,
    @c_2("timeOff") TIMEOFF
}
