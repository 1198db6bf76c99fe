/*
 * Carries the result of a time-off edit: a code, a message, the replaced and new request ids, and
 * the approvers.
 */
package com.syrero.bamboodata.models.timeOff

data class SuccessResponse(
    val code: EDIT_TYPE?,
    val message: String?,
    val supersededEmployeeTimeOffRequestId: Int?,
    val newEmployeeTimeOffRequestId: Int?,
    val approvers: List<TimeOffApprover>?
)
