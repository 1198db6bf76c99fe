/*
 * Holds a serializable file record whose permission flags are nullable booleans, shared through
 * FolderItemDetails and BasicFileData. The companion builder converts a FileInfo into this same
 * shape.
 */
package com.syrero.bamboodata.models.files

import java.io.Serializable
import java.util.Date

data class FileData(
    val id: Int?,
    override val name: String?,
    override val originalFileName: String?,
    override val size: Long?,
    override val dateCreated: Date?,
    override val folderName: String? = null,
    val folderId: Int?,
    var category: String? = "",
    val shareWithEmployee: Boolean?,
    val canRenameFile: Boolean?,
    val canDeleteFile: Boolean?,
    val canChangeShareWithEmployeeFieldValue: Boolean?,
    override var isInCurrentFolder: Boolean? = false
) : Serializable, FolderItemDetails, BasicFileData {

    companion object {
        /**
         * Copies only the id, the label as name, the filename and the four permission flags. Size,
         * creation date, folder and category come out null, and the explicit nulls override the
         * empty-string and false defaults for category and isInCurrentFolder.
         */
        fun fromFileInfo(
            fileInfo: FileInfo
        ): FileData = FileData(
            id = fileInfo.id,
            name = fileInfo.label,
            originalFileName = fileInfo.getFilename(),
            size = null,
            dateCreated = null,
            folderName = null,
            folderId = null,
            category = null,
            shareWithEmployee = fileInfo.isSharedWithEmployee,
            canRenameFile = fileInfo.canRenameFile,
            canDeleteFile = fileInfo.canDeleteFile,
            canChangeShareWithEmployeeFieldValue = fileInfo.canChangeEmployeeAccess,
            isInCurrentFolder = null
        )
    }
}
