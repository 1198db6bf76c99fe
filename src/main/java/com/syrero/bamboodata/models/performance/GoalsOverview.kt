/*
 * Holds a nullable goal count for the goals part of the performance overview.
 */
package com.syrero.bamboodata.models.performance

data class GoalsOverview(
        val goalCount: Int?
)
