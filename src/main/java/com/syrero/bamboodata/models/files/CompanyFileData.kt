/*
 * Holds one company file's metadata as a serializable record under FolderItemDetails and
 * BasicFileData, keeping its four permission flags as private strings that the boolean accessors
 * below check against the exact lowercase value yes.
 */
package com.syrero.bamboodata.models.files

import java.io.Serializable
import java.util.Date

data class CompanyFileData(
    val id: Int?,
    override val name: String?,
    override val originalFileName: String?,
    override val size: Long?,
    override val dateCreated: Date?,
    override val folderName: String? = null,
    val folderId: Int?,
    var category: String? = "",
    private val shareWithEmployee: String?,
    private val canRenameFile: String?,
    private val canDeleteFile: String?,
    private val canChangeShareWithEmployeeFieldValue: String?,
    override var isInCurrentFolder: Boolean? = false
) : Serializable, FolderItemDetails, BasicFileData {
    /**
     * Only the exact string yes passes, so a null, empty or differently cased value such as YES
     * yields false and the permission is denied.
     */
    fun canChangeShareWithEmployeeFieldValue(): Boolean {
        return canChangeShareWithEmployeeFieldValue == "yes"
    }

    fun canDeleteFile(): Boolean {
        return canDeleteFile == "yes"
    }

    fun canRenameFile(): Boolean {
        return canRenameFile == "yes"
    }

    fun shareWithEmployee(): Boolean {
        return shareWithEmployee == "yes"
    }
}
