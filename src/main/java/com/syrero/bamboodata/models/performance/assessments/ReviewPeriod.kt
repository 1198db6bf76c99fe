/*
 * Ties a review period id to its nullable list of current assessments.
 */
package com.syrero.bamboodata.models.performance.assessments

data class ReviewPeriod (

    val reviewPeriodId: String?,
    val assessments: List<CurrentAssessment>?
)
