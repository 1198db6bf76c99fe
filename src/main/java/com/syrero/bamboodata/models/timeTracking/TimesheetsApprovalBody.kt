/*
 * Builds the request body for approving a set of timesheets from their details, keeping the
 * earliest lastChanged value and each timesheet's id.
 */
package com.syrero.bamboodata.models.timeTracking

import com.syrero.bamboodata.BaseApplication
import java.io.Serializable

data class TimesheetsApprovalBody(
    var lastChanged: Int?,
    val timesheets: List<TimesheetApprovalStats>
) : Serializable {
    companion object {
        fun fromTimesheets(timesheets: List<TimesheetDetail>?): TimesheetsApprovalBody? =
            if (timesheets.isNullOrEmpty()) null else
                try {
                    // The smallest lastChanged is kept, so [30, 10, 20] gives 10. first() throws
                    // if no detail has lastChanged, and id!! throws on a null id; either case is
                    // reported and yields null.
                    TimesheetsApprovalBody(
                        timesheets.mapNotNull { it.lastChanged }
                            .sortedBy { it }.first(),
                        timesheets.map { TimesheetApprovalStats(it.id!!) }
                    )
                } catch (t: Throwable) {
                    BaseApplication.getInstance().reportError(t)
                    null
                }
    }
}
