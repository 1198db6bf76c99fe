/*
 * Holds an approval type's nullable id and name.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

data class ApprovalType(
    val id: String?,
    val name: String?
)
