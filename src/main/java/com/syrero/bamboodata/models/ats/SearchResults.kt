/*
 * One search response with application and job lists plus a nullable pagination-complete flag.
 */
package com.syrero.bamboodata.models.ats

data class SearchResults(
    val paginationComplete: Boolean?,
    val applications: List<Application>?,
    val jobs: List<JobInfo>?
)
