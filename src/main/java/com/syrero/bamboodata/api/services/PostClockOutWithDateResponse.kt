/*
 * Data class holding one nullable Int, lastChanged, which is null when no value is present.
 */
package com.syrero.bamboodata.api.services

data class PostClockOutWithDateResponse(
    val lastChanged: Int?,
)
