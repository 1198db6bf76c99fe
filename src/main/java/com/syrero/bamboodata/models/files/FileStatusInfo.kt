/*
 * Holds one file's status record; enumStatus parses the raw status string again on every read.
 */
package com.syrero.bamboodata.models.files

import java.io.Serializable
import java.util.Date

data class FileStatusInfo(
    val id: Int,
    val status: String,
    val dateUploaded: Date
) : Serializable {
    val enumStatus: FileStatus get() = FileStatus.fromString(status)
}
