/*
 * Turns a LocationDate into a datetime string and timezone pair.
 */
package com.syrero.bamboodata.models

import androidx.annotation.Keep
import app.extensions.formatIso8601

@Keep
data class APIFormattedLocationDate(
    private val datetime: String?,
    val timezone: String?,
) {
    companion object {

        /**
         * A null input or a null asDate gives a null datetime. The timezone is kept as given and
         * is also used to format the ISO 8601 string.
         */
        fun fromLocationDate(locationDate: LocationDate?) = APIFormattedLocationDate(
            datetime = locationDate?.asDate?.let { it.formatIso8601(locationDate.timezone) },
            timezone = locationDate?.timezone,
        )
    }
}
