/*
 * Question text, imageUrl and totalQuestionCount must be passed, while answers default to an empty
 * list and savedResponse defaults to null.
 */
package com.syrero.bamboodata.models.wellbeing

data class WellbeingSurveyQuestion(
    var question: String,
    var answers: List<WellbeingSurveyAnswerOption> = listOf(),
    var imageUrl: String,
    var savedResponse: WellbeingSurveySavedResponse? = null,
    var totalQuestionCount: Int
)
