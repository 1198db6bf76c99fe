package com.syrero.bamboodata.models.timeTracking

import app.extensions.formatTwoDigits

data class MultiTimeEntry(
        var clockEntryId: Int? = null,
        var employeeId: String? = null,
        var start: String? = null, //This is the formatted string to send to the API
        var end: String? = null, //This is the formatted string to send to the API
        var date: String? = null,
        override var note: String? = null,
        override var projectAndTaskInfo: ProjectAndTask? = null): TimeEntry {

    var startHour: Int? = null
    var startMin: Int? = null
    var endHour: Int? = null
    var endMin: Int? = null
    /**
     * Stored values are rounded to four decimal places, e.g. 1.23456 becomes 1.2346.
     */
    var startTime: Double? = null
        set(value) {
            field = if (value != null) {
                Math.round(value * 10000.0) / 10000.0
            } else {
                value
            }
        }
    var endTime: Double? = null
        set(value) {
            field = if (value != null) {
                Math.round(value * 10000.0) / 10000.0
            } else {
                value
            }
        }

    /**
     * Copies only the id, note and project/task from the clock entry; a null entry leaves every
     * field null.
     */
    constructor(clockEntry: ClockEntry?) : this(
            clockEntryId = clockEntry?.id,
            employeeId = null,
            start = null,
            end = null,
            date = null,
            note = clockEntry?.note,
            projectAndTaskInfo = clockEntry?.projectAndTaskInfo
    )

    fun createAPIObject(): MultiTimeEntryAPI {
        return MultiTimeEntryAPI(
                clockEntryId = clockEntryId,
                employeeId = employeeId,
                start = start,
                end = end,
                date = date,
                note = note,
                projectId = this.projectIdForAPI,
                taskId = this.taskIdForAPI
        )
    }

    /**
     * Builds the string to be sent to the API, based on user input (start/endhour/min above)
     *
     * @return False if we don't have all of the data, in which case this object shouldn't go to the API
     */
    fun formatObjectCompleted(): Boolean {
        // start and end are overwritten only when all four parts are set; otherwise they keep
        // their previous values.
        return if (startHour != null && startMin != null && endHour != null && endMin != null) {
            start = "${startHour!!.formatTwoDigits()}:${startMin!!.formatTwoDigits()}"
            end = "${endHour!!.formatTwoDigits()}:${endMin!!.formatTwoDigits()}"
            true
        } else {
            false
        }
    }

    fun getEntryTotal(): Double? {
        // This also rewrites start and end through formatObjectCompleted.
        return if (formatObjectCompleted() && endTime != null && startTime != null) {
            val dif: Double = endTime!! - startTime!!
            // A zero or negative span gives null, e.g. start 17.0 and end 9.0; a span past
            // midnight is never counted.
            if (dif > 0) dif else null
        } else {
            null
        }
    }
}
