/*
 * Nests an ApproveDenyErrorResponse under error, which may be null.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

data class GenericApprovalApproveDenyErrorWrapper(
    val error: ApproveDenyErrorResponse?
)
