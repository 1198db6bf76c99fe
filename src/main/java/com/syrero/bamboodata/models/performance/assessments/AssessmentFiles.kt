/*
 * Splits assessment attachments into employee and manager lists, each converted to FileData on
 * read.
 */
package com.syrero.bamboodata.models.performance.assessments

import com.syrero.bamboodata.models.files.AssessmentAttachment
import com.syrero.bamboodata.models.files.FileData

data class AssessmentFiles(
    private val employeeFiles: List<AssessmentAttachment>?,
    private val managerFiles: List<AssessmentAttachment>?
) {
    /**
     * Unlike AssessmentDataResponse.attachments, a null source gives an empty list, not null.
     */
    val empFiles: List<FileData> get() = employeeFiles?.map { it.toFileData() } ?: emptyList()
    val manFiles: List<FileData> get() = managerFiles?.map { it.toFileData() } ?: emptyList()
}
