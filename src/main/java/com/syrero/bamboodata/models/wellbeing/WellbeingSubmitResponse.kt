/*
 * Holds a message and a question number, with the question number kept as a String.
 */
package com.syrero.bamboodata.models.wellbeing

data class WellbeingSubmitResponse(
    var message: String,
    var questionNumber: String
)
