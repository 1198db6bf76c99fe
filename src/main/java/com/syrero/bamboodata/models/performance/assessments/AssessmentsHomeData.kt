/*
 * Self and team assessment counts and end times, plus flags saying whether each has entries.
 */
package com.syrero.bamboodata.models.performance.assessments

import java.util.Calendar

data class AssessmentsHomeData(
    val selfAssessmentEndDateTime: Calendar? = null,
    val selfAssessmentReviewPeriodId: String? = null,
    val selfCount: Int? = null,
    val teamAssessmentEndDateTime: Calendar? = null,
    val teamCount: Int? = null
) {
    /**
     * A null, zero or negative count gives false, while a selfCount of 3 gives true.
     */
    val shouldDisplaySelfAssessment : Boolean
        get() = if (selfCount != null) selfCount > 0 else false

    val shouldDisplayTeamAssessment : Boolean
        get() = if (teamCount != null) teamCount > 0 else false
}
