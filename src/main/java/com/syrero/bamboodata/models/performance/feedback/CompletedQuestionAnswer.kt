/*
 * Pairs one question's text with the answer given to it.
 */
package com.syrero.bamboodata.models.performance.feedback

data class CompletedQuestionAnswer(
    val questionText: String?,
    val answer: String?
)
