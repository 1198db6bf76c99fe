/*
 * Answer to a form question, held as free text or as a rating string.
 */
package com.syrero.bamboodata.models.performance.assessments

data class FormDataAnswers(val textAnswer: String?, val ratingAnswer: String?)
