/*
 * Holds one page of applications, nullable per-status counts, a paginationComplete flag and a
 * constant key name.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.ats.Application

data class ApplicationListResponse(
    val applicationStatusCounts: Map<String, Int>?,
    val applications: List<Application>?,
    val paginationComplete: Boolean?
) {
    companion object {
        const val CURRENT_FILTER_COUNT_KEY = "currentFilterCount"
    }
}
