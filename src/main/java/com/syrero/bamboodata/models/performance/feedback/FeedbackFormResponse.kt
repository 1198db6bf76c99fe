/*
 * Holds a loaded feedback form: its id, where to resume, the employee and its questions.
 */
package com.syrero.bamboodata.models.performance.feedback

import com.syrero.bamboodata.models.Person

data class FeedbackFormResponse(
    val id: String,
    val continueFromQuestionId: String?,
    val targetEmployee: Person?,
    val form: List<FeedbackFormData>?
)
