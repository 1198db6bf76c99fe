/*
 * Wraps a single nullable clock-out location in its own object.
 */
package com.syrero.bamboodata.models.timeTracking

data class ClockOutEntryLocationWrapper(
    var clockOutLocation: ClockEntryLocation?,
)
