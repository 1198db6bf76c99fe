/*
 * Request holding a lock and a score, whose var fields can be reassigned after construction.
 */
package com.syrero.bamboodata.models.wellbeing

data class WellbeingSaveScoreRequest(
    var lock: String,
    var score: Int
)
