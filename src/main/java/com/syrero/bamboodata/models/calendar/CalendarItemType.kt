/*
 * Names calendar item kinds. Gson maps "holiday" and "timeOff" to the last two constants.
 */
package com.syrero.bamboodata.models.calendar

import com.google.gson.annotations.SerializedName

enum class CalendarItemType {
    EMPTY,
    @SerializedName("holiday") HOLIDAY,
    @SerializedName("timeOff") TIMEOFF
}
