package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

/**
 * Stores Shift Differential data.
 */
data class ShiftDifferential(
        val id: Int?,       // ID of Shift Differential
        val name: String?,  // Name of Shift Differential
        val hours: Double?  // Hours of Shift Differential
): Serializable
