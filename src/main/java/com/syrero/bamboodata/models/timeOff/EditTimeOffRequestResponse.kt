/*
 * Edit response with an optional API error and an optional success payload.
 */
package com.syrero.bamboodata.models.timeOff

import com.syrero.bamboodata.models.APIErrorResponse

data class EditTimeOffRequestResponse(
        val error: APIErrorResponse?,
        val success: SuccessResponse?
)
