/*
 * Wraps a single nullable clock-in location in its own object.
 */
package com.syrero.bamboodata.models.timeTracking

data class ClockInEntryLocationWrapper(
    var clockInLocation: ClockEntryLocation?,
)
