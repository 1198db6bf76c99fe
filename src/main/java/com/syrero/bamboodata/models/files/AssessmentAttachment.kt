/*
 * Holds one assessment attachment's metadata, parcelable through @Parcelize, and converts it to
 * FileData. The id string becomes an Int, or null when it is not numeric, and created is passed on
 * as a Date.
 */
package com.syrero.bamboodata.models.files

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssessmentAttachment(
    val id: String?,
    val name: String?,
    val originalFileName: String?,
    val created: Calendar?,
    val mimeType: String?,
    val description: String?,
    val size: Long?,
    val canDelete: Boolean?
) : Parcelable {

    /**
     * Turns this assessment attachment into a FileData object.
     */
    fun toFileData() = FileData(
        id?.toIntOrNull(),
        name,
        originalFileName,
        size,
        created?.time,
        null,
        null,
        null,
        false,
        false,
        canDelete,
        false,
        null)
}
