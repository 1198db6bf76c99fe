/*
 * Holds a workflow instance id and its approval steps, empty by default.
 */
package com.syrero.bamboodata.models.inbox

data class ApprovalStepsResponse(
        val workflowInstanceId: Int?,
        val approvalSteps: List<ApprovalStep> = emptyList()
)
