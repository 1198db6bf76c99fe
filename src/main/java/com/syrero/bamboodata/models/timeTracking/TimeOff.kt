/*
 * Holds a time-off amount, its unit, type and icon; only amount can be reassigned.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class TimeOff(
    var amount: Double?,
    val unit: TimeOffUnit?,
    val type: String?,
    val icon: String?
) : Serializable
