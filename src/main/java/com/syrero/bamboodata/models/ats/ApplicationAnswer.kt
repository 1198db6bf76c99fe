/*
 * Holds one answer to an application question, which counts as complete once it has a non-empty
 * label or at least one attachment.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.files.FileInfo
import java.io.Serializable

data class ApplicationAnswer(
    val id: Int?,
    val label: String?,
    val attachments: List<FileInfo>?
) : Serializable {
    fun isComplete(): Boolean = !label.isNullOrEmpty() || !attachments.isNullOrEmpty()
}
