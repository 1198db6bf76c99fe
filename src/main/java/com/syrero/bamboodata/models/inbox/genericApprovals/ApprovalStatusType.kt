/*
 * Two known status values, each with its string form.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

enum class ApprovalStatusType(val status: String) {
    Approved("Approved"), Pending("Pending")
}
