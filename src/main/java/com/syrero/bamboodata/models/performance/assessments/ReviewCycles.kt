/*
 * Holds a nullable list of review cycles at the top level.
 */
package com.syrero.bamboodata.models.performance.assessments

data class ReviewCycles (

    val reviewCycles: List<ReviewCycle>?
)
