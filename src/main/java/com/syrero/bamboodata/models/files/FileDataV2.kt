/*
 * Holds a stored file's metadata and e-signature workflow state as a serializable value, fills the
 * BasicFileData contract, and chooses its icon from the extension through FileInfo.
 */
package com.syrero.bamboodata.models.files

import java.io.Serializable
import java.util.Date

/**
 * Every property is nullable, but id, isEsignature, esignatureRequired, name, originalFileName,
 * size, dateCreated and isInCurrentFolder have no defaults and must be passed, even as null;
 * equality covers the var properties too.
 */
data class FileDataV2(
    val id: Int?,
    val fileId: Int? = null,
    var fileDataId: Int? = null,
    var fileName: String? = null,
    var isEsignature: Boolean?,
    var esignatureRequired: Boolean?,
    var extension: String? = null,
    override val name: String?,
    override val originalFileName: String?,
    override val size: Long?,
    override val dateCreated: Date?,
    override val folderName: String? = null,
    var esignatureWorkflowId: Int? = null,
    var esignatureWorkflowInstanceId: Int? = null,
    var currentSignerUserId: Int? = null,
    var esignatureTemplateId: Int? = null,
    val canDelete: Boolean? = null,
    val mimeType: String? = null,
    override var isInCurrentFolder: Boolean?
) : Serializable, BasicFileData {

    /** Derived from the file extension. */
    override fun getIconResourceId(): Int = FileInfo.iconResourceForExt(extension)
}
