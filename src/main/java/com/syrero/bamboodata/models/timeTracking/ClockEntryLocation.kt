package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

/**
 * hasLocation is true with an address alone, or with both coordinates; accuracy is ignored.
 */
data class ClockEntryLocation(
    val latitude: Double?,
    val longitude: Double?,
    val address: String?,
    val accuracy: Double?
) : Serializable {
    /**
     * @return True if valid location exists for this event.
     */
    val hasLocation: Boolean
        get() = address != null || latitude != null && longitude != null
}
