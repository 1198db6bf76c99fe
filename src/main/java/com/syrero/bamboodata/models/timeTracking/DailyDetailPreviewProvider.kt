/*
 * Supplies two sample DailyDetail values for Compose previews: a filled weekday and an empty
 * weekend day built from it. The weekday is built once per provider instance, while values builds
 * the weekend copy again on each read and yields both, weekday first.
 */
package com.syrero.bamboodata.models.timeTracking

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class DailyDetailPreviewProvider : PreviewParameterProvider<DailyDetail> {

    /**
     * Only hourEntries and clockEntries are left empty. The numbers agree with each other: the
     * second arguments of the two Overtime entries, 1.0 + 7.7, give overtimeHours 8.7, and the
     * shift differential hours, 6.0 + 4.7, give hours 10.7.
     */
    val dailyDetail = DailyDetail(
        id = 0,
        date = "2025-02-14",
        hours = 10.7,
        totalHours = 22.7,
        hourEntries = listOf(),
        clockEntries = listOf(),
        timeOff = listOf(TimeOff(8.0, TimeOffUnit.Hours, "Paid Time Off (PTO)", "time-off-calendar")),
        holidays = listOf(Holiday("Year", null, paidHours = 4.0)),
        overtimeHours = 8.7,
        overtimeSummary = listOf(Overtime(1.5, 1.0), Overtime(2.0, 7.7)),
        shiftDifferentials = listOf(ShiftDifferential(1, "Weeknight", 6.0), ShiftDifferential(2, "Overday", 4.7)),
        historyEventCount = 10,
        note = "",
        hasWorkWeekStartsOnChanged = false,
        timeOffHours = 8.0,
        holidayHours = 0.0,
        projectAndTaskInfo = null,
    )

    override val values: Sequence<DailyDetail>
        get() {
            // Copies the weekday, so id and projectAndTaskInfo carry over; every hour, list and count
            // field is zeroed or emptied.
            val dailyWeekendDetail = dailyDetail.copy(
                date = "2025-02-15",
                hours = 0.0,
                totalHours = 0.0,
                hourEntries = listOf(),
                clockEntries = listOf(),
                timeOff = listOf(),
                holidays = listOf(),
                overtimeHours = 0.0,
                overtimeSummary = listOf(),
                shiftDifferentials = listOf(),
                historyEventCount = 0,
                note = "",
                hasWorkWeekStartsOnChanged = false,
                timeOffHours = 0.0,
                holidayHours = 0.0,
            )
            // Previews get the filled day first and the empty day second.
            return sequenceOf(dailyDetail, dailyWeekendDetail)
        }
}
