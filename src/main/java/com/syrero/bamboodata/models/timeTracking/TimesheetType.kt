/*
 * Gson maps the lowercase JSON strings onto these four timesheet kinds.
 */
package com.syrero.bamboodata.models.timeTracking

import com.google.gson.annotations.SerializedName

/**
 * Represents the different types of timesheet
 */
enum class TimesheetType {
    @SerializedName("clock")
    Clock,

    @SerializedName("single")
    Single,

    /**
     * The JSON value is "multiple", not "multi".
     */
    @SerializedName("multiple")
    Multi,

    @SerializedName("hour")
    Hour,
}
