/*
 * Supplies sample TimesheetSummary data to Compose previews. One fully populated summary is built
 * once as a property. The values sequence then yields it alongside copies that differ only in
 * type, so one preview renders once per timesheet type.
 */
package com.syrero.bamboodata.models.timeTracking

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.syrero.bamboodata.models.LocationDate

class TimesheetSummaryProvider : PreviewParameterProvider<TimesheetSummary> {
    /**
     * The last clock entry has a start but no end and carries only a clock-in location, and
     * geolocationRequired is true. This gives previews an open clock entry with location data,
     * while approval is null and the note is empty.
     */
    val summary =
        TimesheetSummary(
            id = 53,
            employeeId = 11629,
            approval = null,
            canEdit = true,
            canUseProjects = true,
            type = TimesheetType.Clock,
            lastChanged = 1735584868,
            startDate = "2024-12-16",
            endDate = "2024-12-31",
            totalHolidayHours = 8.0,
            holidaysToday = listOf(),
            totalOvertimeHours = 317.7667,
            totalTimeOffHours = 56.0,
            totalHoursWorked = 347.7667,
            currentEmployeeTimezone = "America/Denver",
            weekStartDate = "2024-12-29",
            weekEndDate = "2025-01-04",
            hoursWorkedToday = 11.9,
            hoursWorkedThisWeek = 67.9,
            hoursWorkedThisPeriod = 411.7667,
            lastClockEntry =
                ClockEntry(
                    id = 1353,
                    start = "2024-12-31T09:25:00-07:00",
                    end = null,
                    timezone = "America/Denver",
                    note = null,
                    projectAndTaskInfo = null,
                    hours = null,
                    clockInLocation =
                        ClockEntryLocation(
                            latitude = 37.421998,
                            longitude = -122.084,
                            address = "Google Building 43, 43 Amphitheatre Pkwy, Mountain View, CA 94043, USA",
                            accuracy = 5.0,
                        ),
                    clockOutLocation = null,
                ),
            today =
                LocationDate(
                    datetime = "2024-12-31T12:40:05-07:00",
                    timezone = null,
                ),
            geolocationRequired = true,
            note = "",
            projectAndTaskInfo = null,
        )

    /**
     * With Clock in the base object and copies for Single, Multi and Hour, all four TimesheetType
     * constants appear exactly once. The sequence is built eagerly when the provider is created.
     */
    override val values: Sequence<TimesheetSummary> =
        sequenceOf(
            summary,
            summary.copy(type = TimesheetType.Single),
            summary.copy(type = TimesheetType.Multi),
            summary.copy(type = TimesheetType.Hour),
        )
}
