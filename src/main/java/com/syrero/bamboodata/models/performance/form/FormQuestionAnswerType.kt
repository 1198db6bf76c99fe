package com.syrero.bamboodata.models.performance.form

import e7.c_2

/**
 * Each constant's annotation value matches its type string, so change both together.
 */
enum class FormQuestionAnswerType(val type: String) {
    @c_2("rating") RATING("rating"),
    @c_2("ratingExplanation") RATING_EXPLANATION("ratingExplanation"),
    @c_2("textAnswer") TEXT_ANSWER("textAnswer"),
    @c_2("textAnswerRating") TEXT_ANSWER_RATING("textAnswerRating")
}
