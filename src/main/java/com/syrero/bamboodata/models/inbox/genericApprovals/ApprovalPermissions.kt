/*
 * Allowed actions on an approval. Each flag is nullable, so callers must decide how to treat a
 * missing value.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

data class ApprovalPermissions(val canApprove: Boolean?,
                               val canDeny: Boolean?,
                               val canView: Boolean?,
                               val canEdit: Boolean?,
                               val canCancel: Boolean?)
