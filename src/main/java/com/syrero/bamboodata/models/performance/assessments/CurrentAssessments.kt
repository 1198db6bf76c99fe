/*
 * Pairs self and manager assessment review cycles, and either may be null.
 */
package com.syrero.bamboodata.models.performance.assessments

data class CurrentAssessments(
    val selfAssessments: ReviewCycles?,
    val managerAssessments: ReviewCycles?
)
