/*
 * Holds one question of a feedback form with its rating choices; the three answer fields are var,
 * so they can be changed in place.
 */
package com.syrero.bamboodata.models.performance.feedback

import com.syrero.bamboodata.models.performance.form.FormQuestionAnswerType

data class FeedbackFormData(
    val type: FormQuestionAnswerType,
    val questionId: String,
    val questionText: String,
    var answerText: String?,
    var answerId: String?,
    var selectedRatingId: String?,
    val ratings: List<FeedbackRating>
)
