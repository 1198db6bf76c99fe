/*
 * Pairs a list of employee notes with whether creating notes is allowed.
 */
package com.syrero.bamboodata.models

data class EmployeeNoteWrapper(
        val canCreate: Boolean?,
        val notes: List<EmployeeNote>?
)
