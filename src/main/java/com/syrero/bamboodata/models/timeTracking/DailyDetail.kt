/*
 * Holds one day of timesheet data, read from JSON through Gson field names, and derives display
 * values from it. These include presence flags for holidays, overtime, shift differentials and
 * time off, overtime totals grouped by multiplier, and the clock-in state. It also works out where
 * the day falls relative to a location's current time and builds a clock-range summary string.
 * configureHourSummaryList must run before hourSummaryList is read, or the list stays empty.
 */
package com.syrero.bamboodata.models.timeTracking

import android.content.Context
import app.extensions.formatDateInZone
import app.extensions.formatWithTimezone
import app.extensions.parseDateInZone
import com.syrero.bamboodata.models.timeTracking.ITimeSheetSummary.Companion.getHourSummaryDisplayModel
import com.syrero.bamboodata.models.timeTracking.ITimeSheetSummary.Companion.getTimeOffDisplayModel
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.models.LocationDate
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class DailyDetail(
    var id: Int?,
    val date: String?,
    val hours: Double?,
    val totalHours: Double?,
    val clockEntries: List<ClockEntry>?,

    val hourEntries: List<HourEntry>?,

    val timeOff: List<TimeOff>?,
    val holidays: List<Holiday>?,
    val overtimeHours: Double?,

    val overtimeSummary: List<Overtime>?,

    override val shiftDifferentials: List<ShiftDifferential>?,
    val hourSummary: List<HourDetail>? = null,
    val historyEventCount: Int?,

    override var note: String?,
    override val hasWorkWeekStartsOnChanged: Boolean?,

    override val timeOffHours: Double?,
    override val holidayHours: Double?,
    @SerializedName("projectInfo") override var projectAndTaskInfo: ProjectAndTask?

) : Serializable, IDailyDetailDisplayItem, ITimeSheetSummary, TimeEntry {

    var isInPayPeriod: Boolean = false
    /**
     * Stays empty until configureHourSummaryList replaces it with a newly built list.
     */
    override var hourSummaryList: List<HourDetailDisplayModel> = listOf()

    val displayDate: Date?
        get() = if (date != null) date.parseDateInZone() else null

    override val doubleOvertimeHours: Double
        get() {
            return getOvertimeWithMultiplier(2.0)
        }

    override val hasHolidayTime: Boolean
        get() = !holidays.isNullOrEmpty()

    override val hasOvertime: Boolean
        get() = !overtimeSummary.isNullOrEmpty()

    override val hasShiftDifferential: Boolean
        get() = !shiftDifferentials.isNullOrEmpty()

    override val hasTimeOff: Boolean
        get() = !timeOff.isNullOrEmpty()

    override val regularOvertimeHours: Double
        get() {
            return getOvertimeWithMultiplier(1.5)
        }

    override val timeOffItems: List<TimeOff>? get() = timeOff

    /**
     * Sums only entries whose multiplier equals the argument exactly, and null hours count as 0.
     * For example, entries (1.5, 2h), (1.5, null) and (2.0, 3h) give 2.0 regular and 3.0 double
     * hours. An entry with any other multiplier, or a null one, falls in neither total.
     */
    private fun getOvertimeWithMultiplier(multiplier: Double?): Double {
        var total = 0.0

        overtimeSummary
            ?.filter { it.multiplier == multiplier }
            ?.forEach { total += it.hours ?: 0.0 }

        return total
    }

    override fun holidays(): List<Holiday>? {
        return holidays
    }

    override val isClockedIn: Boolean
        get() {
            // Only the last clock entry decides the state, so an open earlier entry is ignored.
            if (clockEntries?.isNotEmpty() == true)
                return clockEntries.last().isClockedIn()
            return false
        }

    fun canEditDetail(clocked: Boolean, locationNow: LocationDate?): Boolean {
        // Returns false only when clocked and the day is in the future. Because isFutureDay yields
        // false on missing data, an unknown location allows editing.
        return !clocked || !isFutureDay(locationNow)
    }

    fun isFutureDay(locationNow: LocationDate?): Boolean {
        // Formats the location's current instant as a date in its timezone, then parses that back
        // to get the start of the current day. This day's parsed date is then compared with a
        // strict after. Any null along the way, such as no location, no date or a failed parse,
        // results in false.
        return locationNow?.asDate?.let { now ->
            date?.let {
                val currentDate = now.formatDateInZone(locationNow.timezone) ?: return@let null
                val startDate = currentDate.parseDateInZone() ?: return@let null

                return@let it.parseDateInZone()?.after(startDate)
            }
        } ?: false
    }

    fun isToday(locationNow: LocationDate?): Boolean {
        val now = locationNow?.asDate
        val currentDate = if (locationNow != null && now != null) {
            now.formatDateInZone(locationNow.timezone)
        }
        else null
        // Compares the raw date strings. With no location, currentDate is null, so a null date
        // also counts as today.
        return (currentDate == date)
    }

    // Time off is shown just before the first holiday entry, or appended at the end if there is none.
    fun configureHourSummaryList() {
        val hourSummaryArray: MutableList<HourDetailDisplayModel> = arrayListOf()
        val timeOffHours = timeOffHours ?: 0.0
        // Zero or negative time-off hours add no time-off row at all.
        val hasTimeOff = timeOffHours > 0

        var timeOffAdded = false

        hourSummary?.let { originalList ->
            originalList.forEach { hourSummaryItem ->
                if ((hourSummaryItem.hoursType == HoursType.HOL) && !timeOffAdded && hasTimeOff) {
                    hourSummaryArray.add(getTimeOffDisplayModel(timeOffHours))
                    timeOffAdded = true
                }
                getHourSummaryDisplayModel(hourSummaryItem)
                    ?.let { hourSummaryArray.add(it) }
            }
        }

        // Covers a null hourSummary or a list that has no holiday entries.
        if (!timeOffAdded && hasTimeOff) {
            hourSummaryArray.add(getTimeOffDisplayModel(timeOffHours))
        }

        hourSummaryList = hourSummaryArray
    }

    fun getRangeSummary(
        context: Context,
        locationNow: LocationDate?,
        includeEntryCount: Boolean = false
    ): String? {
        // The range runs from the first entry's start to the last entry's end. Each time is
        // formatted in that entry's own timezone, falling back to the location's. A missing end
        // uses the missingEndTime text, and with no entries the result is null.
        val firstEntry = clockEntries?.firstOrNull()
        val lastEntry = clockEntries?.lastOrNull()

        if (firstEntry != null && lastEntry != null) {

            val startTime = firstEntry.displayStartDate.asDate?.let {
                val timezone = firstEntry.timezone ?: locationNow?.timezone
                return@let it.formatWithTimezone(timezone)
            }

            val endTime = lastEntry.displayEndDate.asDate?.let {
                val timezone = lastEntry.timezone ?: locationNow?.timezone
                return@let it.formatWithTimezone(timezone)
            } ?: context.getString(StringRes.missingEndTime)

            return if (includeEntryCount) {
                context.getString(
                    StringRes.rangeSummaryWithEntryCount,
                    startTime,
                    endTime,
                    clockEntries?.size
                )
            } else {
                context.getString(StringRes.rangeSummary, startTime, endTime)
            }
        }
        return null
    }
}
