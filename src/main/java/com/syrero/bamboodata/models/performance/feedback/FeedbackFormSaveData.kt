/*
 * Carries one question's text answer for saving, with no rating id.
 */
package com.syrero.bamboodata.models.performance.feedback

data class FeedbackFormSaveData(
    val questionId: String,
    val answerText: String?
)
