/*
 * Carries a review period's dates, file settings and assessment, exposing attachments only as
 * FileData.
 */
package com.syrero.bamboodata.models.performance.assessments

import com.syrero.bamboodata.models.files.AssessmentAttachment
import com.syrero.bamboodata.models.files.FileData

import java.util.Calendar

data class AssessmentDataResponse(
    val reviewPeriodId: String?,
    val endDateForReviewPeriod: Calendar?,
    val assessmentStartDate: Calendar?,
    val isFilesEnabled: Boolean?,
    val isFilesRequired: Boolean?,
    val assessment: AssessmentData?,
    private val files: List<AssessmentAttachment>?
) {
    /**
     * Recomputed on each read, and stays null when files is null rather than becoming empty.
     */
    val attachments: List<FileData>? get() = files?.map { it.toFileData() }
}
