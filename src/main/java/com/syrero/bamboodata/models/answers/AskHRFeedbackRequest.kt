/*
 * Wraps a single AskHRFeedback in one nullable feedback field.
 */
package com.syrero.bamboodata.models.answers

data class AskHRFeedbackRequest(
    val feedback: AskHRFeedback?
)
