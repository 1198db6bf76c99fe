/*
 * Response wrapper holding one nullable result string.
 */
package com.syrero.bamboodata.api.services

data class RescheduleEmailResponse(
    val result: String?
)
