/*
 * Wraps a single nullable clock entry id as a response model.
 */
package com.syrero.bamboodata.models.timeTracking

data class ClockEntryDataResponse(
    var clockEntryId: Int?,
)
