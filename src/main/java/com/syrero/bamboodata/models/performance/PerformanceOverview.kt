/*
 * Groups the nullable goals, assessments and feedback summaries into one overview object.
 */
package com.syrero.bamboodata.models.performance

data class PerformanceOverview(
        val goals: GoalsOverview?,
        val assessments: AssessmentsOverview?,
        val feedback: FeedbackOverview?
)
