/*
 * Carries a single nullable prompt string for an Ask HR request.
 */
package com.syrero.bamboodata.models.answers

data class AskHRRequest(
    val prompt: String?
)
