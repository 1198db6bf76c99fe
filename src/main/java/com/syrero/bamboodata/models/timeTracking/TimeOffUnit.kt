/*
 * Lists time-off units, which Gson maps to and from the lowercase strings "hours" and "days".
 */
package com.syrero.bamboodata.models.timeTracking

import com.google.gson.annotations.SerializedName

enum class TimeOffUnit {
    @SerializedName("hours")
    Hours,
    @SerializedName("days")
    Days
}
