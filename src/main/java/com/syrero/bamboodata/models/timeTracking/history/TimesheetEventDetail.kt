/*
 * Records one changed item of an event as a before and after value.
 */
package com.syrero.bamboodata.models.timeTracking.history

data class TimesheetEventDetail(
    val detailType: TimesheetEventDetailType?,
    val from: String?,
    val to: String?
)
