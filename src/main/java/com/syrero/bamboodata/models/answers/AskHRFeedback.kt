/*
 * Holds feedback as three nullable boolean flags, a free-text comment and a rating string.
 */
package com.syrero.bamboodata.models.answers

data class AskHRFeedback(
    val incorrect: Boolean?,
    val unhelpful: Boolean?,
    val harmful: Boolean?,
    val comment: String?,
    val rating: String?
)
