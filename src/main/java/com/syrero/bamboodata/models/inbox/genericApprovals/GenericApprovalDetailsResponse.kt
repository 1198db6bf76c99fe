/*
 * Nests one GenericApprovalDetailRequest under request, which may be null.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

data class GenericApprovalDetailsResponse(
    val request: GenericApprovalDetailRequest?
)
