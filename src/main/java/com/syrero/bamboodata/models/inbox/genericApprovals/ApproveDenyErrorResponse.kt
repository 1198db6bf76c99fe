/*
 * Carries an EDIT_TYPE code, a message and the ApprovalStep list named as bypassed, all nullable.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

import com.syrero.bamboodata.models.inbox.ApprovalStep
import com.syrero.bamboodata.models.timeOff.EDIT_TYPE

data class ApproveDenyErrorResponse(
    val code: EDIT_TYPE?,
    val message: String?,
    val approvalStepsBeingBypassed: List<ApprovalStep>?
)
