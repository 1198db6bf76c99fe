/*
 * Bundles two optional lists of daily details, previous and next, as one serializable value.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class TimesheetDetailPadding(
    val previous: List<DailyDetail>?,
    val next: List<DailyDetail>?
): Serializable
