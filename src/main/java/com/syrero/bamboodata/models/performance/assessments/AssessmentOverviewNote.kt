/*
 * Assessment note text with its author, edit permission and last-edit time, all nullable.
 */
package com.syrero.bamboodata.models.performance.assessments

import java.util.Calendar

data class AssessmentOverviewNote(
    val authorData: AuthorData?,
    val canEdit: Boolean?,
    val lastEdit: Calendar?,
    val note: String?
)
