/*
 * One note on a time-off request, tagged with who wrote it.
 */
package com.syrero.bamboodata.models.timeOff

data class NewTimeOffRequestNote(
    val note: String?,
    val from: RequestNoteFrom?
)
