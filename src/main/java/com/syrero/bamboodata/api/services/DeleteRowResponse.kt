/*
 * Response carrying a single non-nullable Boolean success flag.
 */
package com.syrero.bamboodata.api.services

data class DeleteRowResponse(
    val success: Boolean
)
