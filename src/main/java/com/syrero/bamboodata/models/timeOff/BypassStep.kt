/*
 * Holds the bypassed users of one approval step and its approvalBy value.
 */
package com.syrero.bamboodata.models.timeOff

data class BypassStep(
    val users: List<BypassingUser>?,
    val approvalBy: String?
)
