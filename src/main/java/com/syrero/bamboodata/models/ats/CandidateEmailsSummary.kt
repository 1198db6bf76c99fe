/*
 * Bundles a list of email details with a total count and a people summary.
 */
package com.syrero.bamboodata.models.ats

data class CandidateEmailsSummary(
    val totalCount: Int? = null,
    val result: List<EmailDetails>? = emptyList(),
    val people: CandidateEmailsPeopleSummary? = null
) {
}
