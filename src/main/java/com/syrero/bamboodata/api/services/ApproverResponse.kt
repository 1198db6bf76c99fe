/*
 * Serializable holder of an approver name, count and id, all nullable.
 */
package com.syrero.bamboodata.api.services

import java.io.Serializable

data class ApproverResponse(
    val approverName: String?,
    val approverCount: Int?,
    val id: String?
) : Serializable
