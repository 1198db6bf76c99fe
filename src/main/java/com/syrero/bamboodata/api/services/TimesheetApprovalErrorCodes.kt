/*
 * Pairs three timesheet approval error cases with their string codes.
 */
package com.syrero.bamboodata.api.services

enum class TimesheetApprovalErrorCodes(val errorCode : String) {
    StaleData("STALE_DATA"),
    ClockedIn("CLOCKED_IN"),
    ClockedOut("CLOCKED_OUT")
}
