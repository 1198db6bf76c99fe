/*
 * Carries one question's answer for saving; ratingId defaults to null when omitted.
 */
package com.syrero.bamboodata.models.performance.feedback

data class FeedbackFormRatingSaveData(
    val questionId: String,
    val answerText: String?,
    val ratingId: String? = null
)
