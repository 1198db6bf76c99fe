/*
 * Holds the nullable success flag returned by a note action.
 */
package com.syrero.bamboodata.models

data class EmployeeNoteActionResult(
        val success: Boolean?
)
