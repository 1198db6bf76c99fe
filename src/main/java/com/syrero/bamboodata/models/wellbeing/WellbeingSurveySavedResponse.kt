/*
 * Both fields are nullable, so a saved response may lack a score, free text or both.
 */
package com.syrero.bamboodata.models.wellbeing

data class WellbeingSurveySavedResponse(
    val score: Int?,
    var freeResponse: String?
)
