/*
 * Pairs a local file with an optional content type and lets it be renamed.
 */
package com.syrero.bamboodata.models.files

import com.syrero.bamboodata.helpers.FileExporter
import java.io.File

data class FileWrapper(
    var file: File,
    val contentType: String?
) {
    /**
     * Moves the file into the working directory under the new name; if renameTo fails, file still
     * points at the old path.
     */
    fun renameFile(newFilename: String) {
        val newFile = File(FileExporter.getWorkingDir(), newFilename)
        if (this.file.renameTo(newFile)) {
            this.file = newFile
        }
    }
}
