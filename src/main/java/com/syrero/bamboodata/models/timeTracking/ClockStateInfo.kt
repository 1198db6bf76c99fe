/*
 * Builds a clock status snapshot from an optional ClockEntry, picking which of its dates to show;
 * the factory leaves stateType null for callers to set.
 */
package com.syrero.bamboodata.models.timeTracking

import com.syrero.bamboodata.models.LocationDate

data class ClockStateInfo(
    val clockTime: LocationDate?,
    val isClockedIn: Boolean?,
    val today: LocationDate?,
    var stateType: StateType? = null
) {
    companion object {
        fun fromClockEntry(clockEntry: ClockEntry?, today: LocationDate?): ClockStateInfo {

            // With no entry, the result reports clocked out and drops the passed-in today value as
            // well.
            if (clockEntry == null) {
                return ClockStateInfo(null, false, null)
            }

            // A clocked-in entry shows when it started; otherwise it shows when it ended.
            val clockTime = if (clockEntry.isClockedIn()) {
                clockEntry.displayStartDate
            } else {
                clockEntry.displayEndDate
            }

            return ClockStateInfo(clockTime, clockEntry.isClockedIn() == true, today)
        }
    }
}
