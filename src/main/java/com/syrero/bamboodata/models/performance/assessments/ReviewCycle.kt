/*
 * Names a review cycle and lists its review periods, both nullable.
 */
package com.syrero.bamboodata.models.performance.assessments

data class ReviewCycle (

    val reviewCycleName: String?,
    val reviewPeriods: List<ReviewPeriod>?
)
