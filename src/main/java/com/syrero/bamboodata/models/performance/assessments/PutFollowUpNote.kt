/*
 * Wraps a single nullable assessment note string in its own type.
 */
package com.syrero.bamboodata.models.performance.assessments

data class PutFollowUpNote(val assessmentNote: String?)
