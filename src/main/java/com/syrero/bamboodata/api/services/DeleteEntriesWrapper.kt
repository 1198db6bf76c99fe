/*
 * Wraps a list of clock entry ids under the clockEntryIds field.
 */
package com.syrero.bamboodata.api.services

data class DeleteEntriesWrapper(
    val clockEntryIds: List<Int>
)
