/*
 * Holds nullable counts of a candidate's comments, emails, email templates and events.
 */
package com.syrero.bamboodata.models.ats

data class CandidateDetailsCounts(
    val commentCount: Int?,
    val emailCount: Int?,
    val emailTemplateCount: Int?,
    val eventCount: Int?
)
