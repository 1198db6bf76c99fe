/*
 * Holds one timesheet's raw values and derives summary values from them. Flags and totals come
 * from the nullable totals or from sums over the daily details. Several interface members defer to
 * the interface defaults. hourSummaryList stays empty until configureHourSummaryList is called.
 * The employee name and photo fields stay null until addPersons finds a person whose employeeId
 * matches.
 */
package com.syrero.bamboodata.models.timeTracking

import app.extensions.isNullOrZero
import app.extensions.parseDate
import com.syrero.bamboodata.models.LocationDate
import com.syrero.bamboodata.models.Person
import java.io.Serializable
import java.util.Date

data class TimesheetDetail(
    val id: Int?,
    override val employeeId:Int?,
    override val approval: TimesheetApproval?,
    override val canEdit: Boolean?,
    val type: TimesheetType?,
    val lastChanged: Int?,
    private val startDate: String?,
    private val endDate: String?,
    val hourSummary: List<HourDetail>?,
    val totalHolidayHours: Double?,
    val totalOvertimeHours: Double?,
    val totalTimeOffHours: Double?,
    val totalHours: Double?,
    val totalHoursWorked: Double?,
    val dailyDetails: List<DailyDetail>?,
    override val lastClockEntry: ClockEntry?
): ITimeSheetSummary, ITimesheetInfo, Serializable  {

    override val timeOffHours: Double?
        get() = totalTimeOffHours

    /**
     * A null total yields false; otherwise isNullOrZero decides the result.
     */
    override val hasTimeOff: Boolean?
        get() = totalTimeOffHours?.let { !it.isNullOrZero() } ?: false

    val displayStartDate: Date?
        get() = this.startDate?.let { it.parseDate()  }

    val displayEndDate: Date?
        get() = this.endDate?.let { it.parseDate() }

    /**
     * A null overtime total counts as 0.0, so the flag is false rather than null.
     */
    override val hasOvertime: Boolean?
        get() = (totalOvertimeHours?: 0.0)  > 0.0

    override val holidayHours: Double?
        get() = totalHolidayHours

    override val hoursWorkedToday: Double?
        get() = super.hoursWorkedToday

    override val timeOffItems: List<TimeOff>?
        get() = super.timeOffItems

    /**
     * Only clock-type timesheets can report clocked in, and a missing last entry gives false.
     */
    override val isClockedIn: Boolean?
        get() = if (type == TimesheetType.Clock) lastClockEntry?.isClockedIn() ?: false else false

    override val isApproved: Boolean?
        get() = approval?.isApproved

    override val hasWorkWeekStartsOnChanged: Boolean?
        get() = dailyDetails?.any { it.hasWorkWeekStartsOnChanged == true } ?: false

    override val hasHolidayTime: Boolean?
        get() = totalHolidayHours?.let { !it.isNullOrZero() } ?: false

    override fun holidays(): List<Holiday>? = super.holidays()

    override val shiftDifferentials: List<ShiftDifferential>?
        get() {
              // Keeps each day's non-null differential list and flattens them into one list; the
              // result is null when dailyDetails is null.
              return dailyDetails?.mapNotNull {detail ->
                detail.shiftDifferentials?.let {  return@mapNotNull it }
            }?.flatten()
        }

    /**
     * Null hours count as 0.0. For example, differentials of 2.0 and null sum to 2.0, so the flag
     * is true.
     */
    override val hasShiftDifferential: Boolean?
        get() = (shiftDifferentials?.sumByDouble { it.hours ?: 0.0 } ?: 0.0) > 0.0

    override fun isApprovable(date: LocationDate): Boolean = super.isApprovable(date)

    override val regularOvertimeHours: Double?
        get() {
            // Yields 0.0 rather than null when dailyDetails is null.
            return dailyDetails?.sumOf { it.regularOvertimeHours ?: 0.0 } ?: 0.0
        }

    override val doubleOvertimeHours: Double?
        get() {
            return dailyDetails?.sumOf { it.doubleOvertimeHours ?: 0.0 } ?: 0.0
        }

    override fun forgotToClockOut(date: LocationDate): Boolean = super.forgotToClockOut(date)

    override var hourSummaryList: List<HourDetailDisplayModel> = emptyList()

    /**
     * Builds the summary list; the time off entry is placed before the first holiday entry,
     * or appended at the end when there is no holiday entry.
     */
    fun configureHourSummaryList() {
        val models= mutableListOf<HourDetailDisplayModel>()

        // This local maps null to 0.0 for the check, but the display model is still built from the
        // nullable property.
        val totalTimeOffHours = this.totalTimeOffHours ?: 0.0
        var timeOffAdded = false
        val hasTimeOff = totalTimeOffHours > 0.0

        // Example: with summary REG, HOL, HOL and 4.0 time-off hours, the result is REG, time off,
        // HOL, HOL. With 0.0 hours, no time-off entry is added.
        this.hourSummary?.forEach { hourDetail ->
            if (
                hourDetail.hoursType == HoursType.HOL &&
                timeOffAdded.not() &&
                hasTimeOff
            ) {
                // Set before adding, so later HOL entries don't insert time off a second time.
                timeOffAdded = true
                models.add(ITimeSheetSummary.getTimeOffDisplayModel(this.totalTimeOffHours))
            }
            // Entries for which no display model is built are dropped.
            ITimeSheetSummary.getHourSummaryDisplayModel(hourDetail )?.let {
                models.add(it)
            }
        }

        // Covers a summary with no HOL entry, or a null hourSummary.
        if (timeOffAdded.not() && hasTimeOff){
            models.add(ITimeSheetSummary.getTimeOffDisplayModel(this.totalTimeOffHours))
        }

        // Replaces the whole list, so calling again rebuilds it rather than appending.
        this.hourSummaryList = models
    }


    var displayItems: List<IDailyDetailDisplayItem>? = null



    var employeeDisplayName: String? = null

    var employeeFirstName: String? = null

    var employeePhotoUrl: String? = null

    override fun currentClockState(today: LocationDate): ClockStateInfo = super.currentClockState(today)

    fun addPersons(persons: List<Person>?) {
        persons?.let {
            // A null employeeId matches no one, and with duplicates the first match wins.
            val person = it.firstOrNull { person -> person.employeeId == employeeId && employeeId != null }
            // Without a match, the name and photo fields keep their current values.
            if (person != null) {
                employeeDisplayName = person.displayName
                employeeFirstName = person.displayFirstName
                employeePhotoUrl = person.photoUrl
            }
        }
    }
}
