/*
 * Carries an EDIT_TYPE result code, a message and the bypass steps, keyed by string.
 */
package com.syrero.bamboodata.models.timeOff

data class BypassTimeOffResponse(
    val code: EDIT_TYPE?,
    val message: String?,
    val approvalStepsBeingBypassed: Map<String, BypassStep>?
)
