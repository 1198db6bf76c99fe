/*
 * Holds one assessment's id, type, status, resume point and form entries, all nullable.
 */
package com.syrero.bamboodata.models.performance.assessments

data class AssessmentData(
    val id: String?,
    val type: String?,
    val status: String?,
    val continueFromQuestionId: String?,
    val form: List<AssessmentFormData>?
)
