package com.syrero.bamboodata.models.performance.assessments

import java.util.Calendar

/**
 * Details about a review period.
 */
data class ReviewPeriodDetail (

    override val id: String?,
    val startDate: Calendar?,
    val endDate: Calendar?,
    val type: String?,
    val reviewCycleConfigurationName: String?,
    val skipped: Boolean?,
    val isCurrentAssessment: Boolean?
): ReviewPeriodItem
