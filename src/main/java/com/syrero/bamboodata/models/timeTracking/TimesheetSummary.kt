/*
 * Holds one timesheet summary as Gson deserializes it, and fills the ITimesheetInfo and TimeEntry
 * contracts through its overridden properties. The date fields stay private raw strings, and
 * public display properties turn them into Date values when read. The note and project info for
 * today are read from differently named JSON keys.
 */
package com.syrero.bamboodata.models.timeTracking

import com.syrero.bamboodata.models.LocationDate
import com.google.gson.annotations.SerializedName
import app.extensions.parseDate
import java.util.Date

data class TimesheetSummary(
    val id: Int?,
    override val employeeId: Int?,
    override val approval: TimesheetApproval?,
    override val canEdit: Boolean?,
    val canUseProjects: Boolean?,
    val type: TimesheetType?,
    private val lastChanged: Int?,
    private val startDate: String?, // format is yyyy-MM-dd
    private val endDate: String?,
    val totalHolidayHours: Double?,
    val holidaysToday: List<Holiday>?,
    val totalOvertimeHours: Double?,
    val totalTimeOffHours: Double?,
    val totalHoursWorked: Double?,
    val currentEmployeeTimezone: String?,
    private val weekStartDate: String?,
    private val weekEndDate: String?,
    override val hoursWorkedToday: Double?,
    val hoursWorkedThisWeek: Double?,
    val hoursWorkedThisPeriod: Double?,
    override val lastClockEntry: ClockEntry?,
    val today: LocationDate?,
    val geolocationRequired: Boolean?,
    @SerializedName("noteToday")
    override var note: String?,
    @SerializedName("projectInfoToday")
    override var projectAndTaskInfo: ProjectAndTask?,
) : ITimesheetInfo,
    TimeEntry {
    /**
     * Each of these getters parses its string again on every read, with nothing cached; a null
     * string gives null without calling parseDate.
     */
    val displayEndDate: Date?
        get() = endDate?.parseDate()

    val displayStartDate: Date?
        get() = startDate?.parseDate()

    val displayWeekEndDate: Date?
        get() = weekEndDate?.parseDate()

    val displayWeekStartDate: Date?
        get() = weekStartDate?.parseDate()
}
