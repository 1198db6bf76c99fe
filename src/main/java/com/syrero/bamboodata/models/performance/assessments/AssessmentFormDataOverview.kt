/*
 * Holds one form question, its answers and whether employees may see it.
 */
package com.syrero.bamboodata.models.performance.assessments

data class AssessmentFormDataOverview(val question: String?, val answers: FormDataAnswers?, val isVisibleAsEmployee: Boolean?)
