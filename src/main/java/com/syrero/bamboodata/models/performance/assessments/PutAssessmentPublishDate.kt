/*
 * Wraps a single nullable publish date, kept as a plain string.
 */
package com.syrero.bamboodata.models.performance.assessments

data class PutAssessmentPublishDate(val publishDate: String?)
