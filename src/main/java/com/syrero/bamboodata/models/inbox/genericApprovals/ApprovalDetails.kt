/*
 * Approval change details: added, edited, deleted and old field lists plus a display name, each
 * nullable.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

data class ApprovalDetails(val displayName: String?,
                           val added: List<ApprovalDetailField>?,
                           val edited: List<ApprovalDetailField>?,
                           val deleted: List<ApprovalDetailField>?,
                           val old: List<ApprovalDetailField>?)
