/*
 * Immutable request carrying a lock string, a free-text response and an integer score.
 */
package com.syrero.bamboodata.models.wellbeing

data class WellbeingSaveResponseRequest(
    val lock: String,
    val freeResponse: String,
    val score: Int
)
