/*
 * Wraps a nullable list of file records, with no employee or folders.
 */
package com.syrero.bamboodata.models.files

data class FilesList2(
    val files: List<FileData>?
)
