/*
 * Carries the nullable review-period facts and permission flags for an assessment overview, with
 * no behaviour of its own.
 */
package com.syrero.bamboodata.models.performance.assessments

import java.util.Calendar

/**
 * Every field may be null, so callers must handle a missing flag or date apart from false or zero.
 */
data class AssessmentOverviewMeta(
    val reviewPeriodId: String?,
    val reviewPeriodStartDate: Calendar?,
    val reviewPeriodEndDate: Calendar?,
    val reviewCycleConfigurationName: String?,
    val daysUntilPublished: Int?,
    val isImpromptu: Boolean?,
    val isManager: Boolean?,
    val isAdmin: Boolean?,
    val isSkippable: Boolean?,
    val areFilesEnabled: Boolean?,
    val areFilesRequired: Boolean?,
    val canBeCancelled: Boolean?,
    val impromptuAssessmentCanBeCreated: Boolean?,
    val defaultQuestionsEnabled: Boolean?
)
