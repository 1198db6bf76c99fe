/*
 * Exposes a timesheet's clock entry and approval, deriving clock state and missed clock-out from
 * the last entry.
 */
package com.syrero.bamboodata.models.timeTracking

import com.syrero.bamboodata.models.LocationDate

interface ITimesheetInfo {
    val lastClockEntry: ClockEntry?
    val approval: TimesheetApproval?
    val canEdit: Boolean?
    val employeeId: Int?
    val hoursWorkedToday: Double?
        get() = null
    fun currentClockState(today: LocationDate) = ClockStateInfo.fromClockEntry(lastClockEntry, today)
    fun forgotToClockOut(now: LocationDate): Boolean = lastClockEntry?.forgotToClockOut(now) ?: false
    fun isApprovable(today: LocationDate): Boolean {
        // Approvable unless already approved or the last entry's display end falls after today;
        // missing values count as approvable.
        return approval?.isApproved != true && lastClockEntry?.displayEndDate?.after(today) != true
    }
}
