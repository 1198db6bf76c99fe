/*
 * Declares a timesheet summary's flags, hour totals and display rows; its stateless companion
 * turns HourDetail values into HourDetailDisplayModel rows. getHourSummaryDisplayModel chooses a
 * label by hours type: basic details get the short type code, and other details go through
 * getNameAndIcons. That function joins the project/task, shift differential and holiday labels and
 * gathers their icons. getTimeOffDisplayModel builds the separate time-off row.
 */
package com.syrero.bamboodata.models.timeTracking

import app.extensions.formatHoursMinutes
import com.syrero.bamboodata.DrawableRes

interface ITimeSheetSummary {

    val timeOffItems: List<TimeOff>?
        get() = null

    fun holidays(): List<Holiday>? = null

    val isApproved: Boolean?
        get() = null

    val isClockedIn: Boolean?
    val hasOvertime: Boolean?
    val hasTimeOff: Boolean?
    val hasHolidayTime: Boolean?
    val hasShiftDifferential: Boolean?
    val hasWorkWeekStartsOnChanged: Boolean?

    val regularOvertimeHours: Double?
    val doubleOvertimeHours: Double?
    val timeOffHours: Double?
    val holidayHours: Double?

    val shiftDifferentials: List<ShiftDifferential>?

    val hourSummaryList: List<HourDetailDisplayModel>

    companion object {
        // A null total leaves the row without a time string; otherwise the hours are formatted
        // with formatHoursMinutes(true). The label is always "Time Off" with the time-off icon.
        fun getTimeOffDisplayModel(timeOffHours: Double?): HourDetailDisplayModel {
            val totalTime =
                    if (timeOffHours != null) timeOffHours.formatHoursMinutes(true) else null
            return HourDetailDisplayModel(totalTime, "Time Off", listOf(DrawableRes.timeOffIcon))
        }

        // Label parts are added in a fixed order: extra type, project/task, shift differential,
        // holiday. Icons come only from the extra type (the overtime icon), the shift differential
        // and the holiday, so project/task adds text but no icon. Example: extraType "OT", project
        // "A", task "B" and holiday "X" with multiplier m give "OT | A >> B | X (mx)" with the
        // overtime and holiday icons.
        fun getNameAndIcons(details: HourDetail, extraType: String?): Pair<String, List<Int>> {
            val labels = mutableListOf<String>()
            val icons = mutableListOf<Int>()

            if (extraType != null) {
                labels.add(extraType)
                icons.add(DrawableRes.overtimeIcon)
            }

            getProjectAndTask(details)?.let {
                labels.add(it)
            }
            getShiftDifferential(details)?.let {
                labels.add(it.first)
                icons.add(it.second)
            }
            getHoliday(details)?.let {
                labels.add(it.first)
                icons.add(it.second)
            }

            val label = labels.joinToString(separator = " | ")

            return Pair(label, icons)
        }

        // Returns null when there is no project; a task name alone is ignored.
        private fun getProjectAndTask(hourDetail: HourDetail) =
                if (hourDetail.projectName != null) {
                    if (hourDetail.taskName != null) {
                        "${hourDetail.projectName} >> ${hourDetail.taskName}"
                    } else {
                        hourDetail.projectName
                    }
                } else null

        private fun getShiftDifferential(hourDetail: HourDetail) =
                if (hourDetail.shiftDifferentialName != null) {
                    Pair(hourDetail.shiftDifferentialName, DrawableRes.shiftDifferentialIcon)
                } else null

        // The multiplier is shown only when it is set; the holiday icon is added either way.
        private fun getHoliday(hourDetail: HourDetail) =
                if (hourDetail.holidayName != null) {
                    if (hourDetail.holidayMultiplier != null) {
                        Pair("${hourDetail.holidayName} (${hourDetail.holidayMultiplier}x)",
                                DrawableRes.holidayIcon)
                    } else {
                        Pair(hourDetail.holidayName, DrawableRes.holidayIcon)
                    }
                } else null

        // Returns null only when hoursType is null; a null totalHours still yields a row with no
        // time.
        fun getHourSummaryDisplayModel(details: HourDetail): HourDetailDisplayModel? {
            val totalTime =
                    details.totalHours?.let {
                        it.formatHoursMinutes(true)
                    }
            val icons = arrayListOf<Int>()
            return when (details.hoursType) {
                HoursType.REG -> {
                    // Basic details get the bare code "REG" with no icon; other details get the
                    // combined label with no extra-type prefix.
                    if (details.isBasicDetail()) {
                        HourDetailDisplayModel(totalTime, "REG")
                    } else {
                        val nameAndIcons = getNameAndIcons(details, null)
                        HourDetailDisplayModel(totalTime, nameAndIcons.first, nameAndIcons.second)
                    }
                }
                HoursType.OT -> {
                    if (details.isBasicDetail()) {
                        HourDetailDisplayModel(totalTime, "OT", listOf(DrawableRes.overtimeIcon))
                    } else {
                        // The "OT" prefix puts the overtime icon first in the list.
                        val nameAndIcons = getNameAndIcons(details, "OT")
                        HourDetailDisplayModel(totalTime, nameAndIcons.first, nameAndIcons.second)
                    }
                }
                HoursType.DT -> {
                    if (details.isBasicDetail()) {
                        // DT reuses the overtime icon.
                        HourDetailDisplayModel(totalTime, "DT", listOf(DrawableRes.overtimeIcon))
                    } else {
                        val nameAndIcons = getNameAndIcons(
                                details, "DT")
                        HourDetailDisplayModel(totalTime, nameAndIcons.first, nameAndIcons.second)
                    }
                }
                // Holiday rows ignore the project, shift and holiday name details and always read
                // "Holidays".
                HoursType.HOL -> {
                    icons.add(DrawableRes.holidayIcon)
                    HourDetailDisplayModel(totalTime, "Holidays", icons)
                }
                null -> {
                    // no hours type, nothing to display
                    null
                }
            }
        }
    }
}
