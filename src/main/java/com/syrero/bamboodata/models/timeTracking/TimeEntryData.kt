/*
 * Holds one timesheet day's editing state: permission and geolocation flags, an optional day
 * total, and optional hour, clock or single entries. Entry mode defaults to total hours.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class TimeEntryData(
    val timesheetId: Int,
    val canEdit: Boolean,
    val canUseProjects: Boolean,
    val geoLocationRequired: Boolean,
    val dayTotal: Float?,
    val hourEntry: HourEntry?,
    val editClockEntry: ClockEntry?,
    val singleTimeEntry: SingleTimeEntry?,
    val timeEntryConfig: TimeEntryConfig = TimeEntryConfig.TOTAL_HOURS,
    val selectedDate: String? = null,
) : Serializable
