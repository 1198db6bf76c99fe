/*
 * Bundles several ClockOut records into one serializable list.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class ClockOutAndApproveBody(
    var clockOuts: List<ClockOut>
): Serializable
