/*
 * Holds one finished feedback request and the answers to its questions.
 */
package com.syrero.bamboodata.models.performance.feedback

import com.syrero.bamboodata.models.Person

import java.util.Date

data class CompletedFeedbackRequest(
    val id: String?,
    val userId: String?,
    val completedDateTime: Date?,
    val questions: List<CompletedQuestionAnswer>
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var responder: Person? = null
}
