package com.syrero.bamboodata.models.files

import java.text.DecimalFormat
import java.util.Date
import java.util.Locale

interface BasicFileData {
    val name: String?
    val originalFileName: String?
    val size: Long?
    val dateCreated: Date?
    var isInCurrentFolder: Boolean?
    val folderName: String?

    /**
     * Utility function to determine the extension of the file based on the filename
     */
    fun getExt(): String? {
        // "report.final.pdf" gives "PDF"; a name with no dot gives the whole name uppercased.
        return originalFileName?.split(".")?.lastOrNull()?.uppercase(Locale.getDefault())
    }

    /**
     * Returns the resource id for the file's icon image.
     */
    fun getIconResourceId(): Int {
        return FileInfo.iconResourceForExt(getExt())
    }

    fun getDisplayFileSize(): String {
        // A null size is shown as "0 B".
        val byteFileSize = size ?: 0L

        val kbFileSize = byteFileSize / 1024.0
        val mbFileSize = kbFileSize / 1024.0

        // Checks are strict, so exactly 1024 bytes shows "1024 B" and 1,572,864 bytes shows "1.5
        // MB".
        if (mbFileSize > 1) {
            val df = DecimalFormat("##.#")
            return "${df.format(mbFileSize)} MB"
        } else if (kbFileSize > 1) {
            return "${kbFileSize.toInt()} KB"
        }

        return "$byteFileSize B"
    }
}
