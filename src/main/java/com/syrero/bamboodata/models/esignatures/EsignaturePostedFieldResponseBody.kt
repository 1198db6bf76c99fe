/*
 * Response body whose only content is an optional APIErrorResponse, which is null when no error is
 * present.
 */
package com.syrero.bamboodata.models.esignatures

import com.syrero.bamboodata.models.APIErrorResponse

data class EsignaturePostedFieldResponseBody(
    val error: APIErrorResponse?
)
