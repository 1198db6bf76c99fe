/*
 * Models one attachment on an employee task, exposing file metadata through BasicFileData along
 * with e-signature flags. populateFile links the matching FileInfo from a supplied list, and
 * signableState collapses the nullable flags into one EsignatureState.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.files.BasicFileData
import com.syrero.bamboodata.models.files.FileInfo
import java.util.Date

data class EmployeeTaskAttachment(
    val id: Int?,
    val fileId: Int?,
    override val name: String?,
    val type: String?,
    val isEsignature: Boolean?,
    val isRequired: Boolean?,
    val workflowInstanceId: String?,
    val esignatureInstanceId: String?,
    val canSign: Boolean?,
    val isCurrentSigner: Boolean?,
    val hasSigned: Boolean?,
    val isComplete: Boolean?,
    val employeeFileId: Int?,
    override val originalFileName: String?,
    override val size: Long?,
    override val dateCreated: Date?,
    override val folderName: String?,
    override var isInCurrentFolder: Boolean?): BasicFileData {

    var fileInfo: FileInfo? = null

    /**
     * Matching is by fileId rather than id; with no match fileInfo is reset to null, replacing any
     * earlier value.
     */
    fun populateFile(files: List<FileInfo>) {
        // look for a file in our list that matches our id and grab it.
        fileInfo = files.firstOrNull{ it.id == fileId }
    }

    val signableState: EsignatureState
        get() {
            // maps the separate esignature flags to a single state
            if (isEsignature == true) {
                // Order matters: a completed signature reports Signed even when canSign is still
                // true, and any null flag behaves as false.
                if (isComplete == true) {
                    return EsignatureState.Signed
                } else if (canSign == true) {
                    return if(isRequired == true) EsignatureState.SignNowRequired else EsignatureState.SignNowOptional
                } else if (isCurrentSigner == false) {
                    return EsignatureState.PendingSigners
                } else {
                    return EsignatureState.Canceled
                }
            } else {
                return EsignatureState.NotEsig
            }
        }
}
