package com.syrero.bamboodata.models.timeOff

import e7.c_2

/**
 * Decides which note NewTimeOffRequestBody copies into note.
 */
enum class RequestNoteFrom {
    @c_2("employee") EMPLOYEE,
    @c_2("manager") MANAGER,
}
