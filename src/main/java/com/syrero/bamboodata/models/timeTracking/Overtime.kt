/*
 * Serializable overtime multiplier and hours; companion constants give 1.5 and 2.0 multipliers.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class Overtime(val multiplier: Double?, val hours: Double?): Serializable {
    companion object {
        const val regularOvertimeMultiplier = 1.5
        const val doubleOvertimeMultiplier = 2.0
    }
}
