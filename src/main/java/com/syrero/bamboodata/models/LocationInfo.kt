package com.syrero.bamboodata.models

import java.io.Serializable

data class LocationInfo (
    val id: Int?,
    val label: String?,
    val address: LocationAddressInfo?
) : Serializable {

    /** Text is formatted as city and state, falling back to the label
     * Ex: Pullman, WA
     */
    val displayText: String
        get() {
            // A blank state falls back to stateText.
            val stateName = address?.state.let { if (it.isNullOrBlank()) address?.stateText else it }
            val cityName = address?.city

            // City and state are both needed, otherwise the label is shown, or an empty string.
            return if (!cityName.isNullOrBlank() && !stateName.isNullOrBlank())
                "$cityName, $stateName"
            else label ?: ""
        }
}
