/*
 * One answer choice that pairs a label string with an integer value.
 */
package com.syrero.bamboodata.models.wellbeing

data class WellbeingSurveyAnswerOption(
    val label: String,
    val value: Int
)
