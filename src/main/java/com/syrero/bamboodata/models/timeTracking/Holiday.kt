/*
 * A serializable holiday record in which the name, multiplier and paid hours may each be null.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class Holiday(
    val name: String?,
    val multiplier: Double?,
    val paidHours: Double?,
) : Serializable
