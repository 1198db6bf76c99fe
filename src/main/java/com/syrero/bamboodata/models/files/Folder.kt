/*
 * Describes a file category whose permission flags are held as strings, read as true only when
 * equal to "yes", and converts it to Folder2.
 */
package com.syrero.bamboodata.models.files

import java.io.Serializable

data class Folder(val id: Int?,
                  val name: String?,
                  private val canRenameCategory: String?,
                  private val canDeleteCategory: String?,
                  private val canUploadFiles: String?,
                  private val displayIfEmpty: String?,
                  val files: List<FileData>?
) : Serializable {

    /**
     * Any other value, including null or "Yes", counts as false.
     */
    fun canUploadFiles() = canUploadFiles == "yes"

    fun displayIfEmpty() = displayIfEmpty == "yes"

    /**
     * Counts files, treating a null list as zero.
     */
    val count
        get() = files?.size ?: 0

    /**
     * Folder2 has no rename or delete flags; the folder is shown visible, with no sub folders.
     */
    fun toFolder2() : Folder2 {
        // itemCount comes from count, so a folder with a null file list converts with zero items.
        return Folder2(
            id = this.id,
            name = this.name,
            itemCount = this.count,
            iconType = null,
            parentId = null,
            isVisible = true,
            canUploadFiles = this.canUploadFiles(),
            hasSubFolders = false
        )
    }
}
