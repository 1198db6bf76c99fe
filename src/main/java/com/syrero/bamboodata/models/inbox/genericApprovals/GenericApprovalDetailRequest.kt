/*
 * Holds one approval request's nullable fields, plus a FileInfo list that convertFiles builds from
 * files. configuredFiles is lateinit, so reading it before convertFiles throws.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

import com.syrero.bamboodata.models.InboxComment
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.files.FileDataV2
import com.syrero.bamboodata.models.files.FileInfo
import java.util.Calendar

data class GenericApprovalDetailRequest(
    val id: String?,
    val employeeId: String?,
    val requestUserId: String?,
    val details: List<ApprovalDetails>?,
    val created: Calendar?,
    val status: ApprovalStatus?,
    val type: ApprovalType?,
    val comments: List<InboxComment>?,
    val files: List<FileDataV2>?,
    val approverCounts: ApproverCounts?,
    val approverEmployeeId: String?,
    val permissions: ApprovalPermissions?,
    val persons: List<Person>?,
) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * unset.
     */
    lateinit var configuredFiles: MutableList<FileInfo>

    fun convertFiles() {
        // A fresh list means repeated calls don't duplicate entries, and a null files still yields
        // an empty list.
        configuredFiles = mutableListOf()
        this.files?.forEach {
            configuredFiles.add(FileInfo.fromFileDataV2(it, false))
        }
    }
}
