/*
 * Holds one clock entry record, with note and project info mutable through the TimeEntry
 * interface.
 */
package com.syrero.bamboodata.models.timeTracking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, so callers must handle missing ids, times and locations.
 */
data class ClockEntryResponse(
    val clockEntryId: Int?,
    val dailyEntryId: Int?,
    val employeeId: Int?,
    val start: String?,
    val end: String?,
    val timezone: String?,
    override var note: String? = null,
    @SerializedName("projectInfo")
    override var projectAndTaskInfo: ProjectAndTask? = null,
    val clockInLocation: ClockEntryLocation?,
    val clockOutLocation: ClockEntryLocation?
) : Serializable, TimeEntry
