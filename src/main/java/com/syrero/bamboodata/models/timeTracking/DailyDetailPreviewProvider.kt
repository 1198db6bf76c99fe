package com.syrero.bamboodata.models.timeTracking

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Supplies two sample days to Compose previews: a busy weekday and an empty weekend day.
 */
class DailyDetailPreviewProvider : PreviewParameterProvider<DailyDetail> {

    val dailyDetail = DailyDetail(
        id = 0,
        date = "2025-02-14",
        hoursTotal = 10.7,
        appliedHours = 22.7,
        hourDetails = listOf(),
        timeEntries = listOf(),
        timeOffs = listOf(TimeOff(8.0, TimeOffUnit.Hours, "Paid Time Off (PTO)", "time-off-calendar")),
        holidays = listOf(Holiday("Year", null, paidHours = 4.0)),
        eligibleBenchHours = 8.7,
        overtimes = listOf(Overtime(1.5, 1.0), Overtime(2.0, 7.7)),
        shiftDifferentials = listOf(ShiftDifferential(1, "Weeknight", 6.0), ShiftDifferential(2, "Overday", 4.7)),
        employeeId = 10,
        timezone = "",
        isApproved = false,
        timeOffHours = 8.0,
        holidayHours = 0.0,
        approval = null,
    )

    /**
     * Built in the getter, so each access creates a fresh weekend copy.
     */
    override val values: Sequence<DailyDetail>
        get() {
            // Copies the weekday, so id and approval carry over; every hour, list and employee
            // field is zeroed or emptied.
            val dailyWeekendDetail = dailyDetail.copy(
                date = "2025-02-15",
                hoursTotal = 0.0,
                appliedHours = 0.0,
                hourDetails = listOf(),
                timeEntries = listOf(),
                timeOffs = listOf(),
                holidays = listOf(),
                eligibleBenchHours = 0.0,
                overtimes = listOf(),
                shiftDifferentials = listOf(),
                employeeId = 0,
                timezone = "",
                isApproved = false,
                timeOffHours = 0.0,
                holidayHours = 0.0,
            )
            // The populated weekday comes first, then the empty day.
            return sequenceOf(dailyDetail, dailyWeekendDetail)
        }
}
