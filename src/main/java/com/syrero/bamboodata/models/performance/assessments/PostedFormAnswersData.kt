/*
 * One answer entry: the question id and answer type are fixed, while the rating id and value stay
 * mutable.
 */
package com.syrero.bamboodata.models.performance.assessments

import com.syrero.bamboodata.models.performance.form.FormQuestionAnswerType

data class PostedFormAnswersData (

    val questionId: String?,
    var ratingId: String?,
    val type: FormQuestionAnswerType?,
    var value: String?
)
