/*
 * Pairs an optional Ask HR response with a required, non-null chat entry type.
 */
package com.syrero.bamboodata.models.answers

data class AskHRChatEntry(
    val askHRResponse: AskHRResponse?,
    val type: ChatEntryType,
)
