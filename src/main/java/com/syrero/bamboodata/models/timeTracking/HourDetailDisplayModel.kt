/*
 * Holds the time and name text for one displayed hour detail, with Int icon values that default to
 * empty.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class HourDetailDisplayModel(
    val time: String?,
    val name: String?,
    val icons: List<Int> = emptyList(),
) : Serializable
