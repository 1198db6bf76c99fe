/*
 * Enumerates the answer kinds a form question can have; Gson maps each JSON string to its constant
 * through @SerializedName.
 */
package com.syrero.bamboodata.models.performance.form

import com.google.gson.annotations.SerializedName

/**
 * type holds the same string that each constant is serialized as.
 */
enum class FormQuestionAnswerType(val type: String) {
    @SerializedName("rating") RATING("rating"),
    @SerializedName("ratingExplanation") RATING_EXPLANATION("ratingExplanation"),
    @SerializedName("textAnswer") TEXT_ANSWER("textAnswer"),
    @SerializedName("textAnswerRating") TEXT_ANSWER_RATING("textAnswerRating")
}
