/*
 * Wraps a nullable list of review period details, each of which is a ReviewPeriodItem.
 */
package com.syrero.bamboodata.models.performance.assessments

data class ReviewPeriodResponse (
    val reviewPeriods: List<ReviewPeriodDetail>?
)
