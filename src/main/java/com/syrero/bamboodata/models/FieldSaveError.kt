/*
 * Turns a save error's string code and optional message into a title and text for display. Callers
 * must run prep with a Context before reading errorTitle or errorText, which stay null until then.
 */
package com.syrero.bamboodata.models

import util.StringUtils
import android.content.Context
import com.syrero.bamboodata.StringRes

class FieldSaveError(val code: String, val message: String?) {

    val EMPLOYEE_LIMIT = 1000
    val DUPLICATE_EMAIL = 1001
    val INVALID_EMPLOYEE_NUMBER = 1002
    val INVALID_REQUIRED_FIELD = 1003

    var errorTitle: String? = null
    var errorText: String? = null

    fun prep(context: Context) {
        val intCode = StringUtils.toIntOrNull(code)
        if (intCode == EMPLOYEE_LIMIT) {
            errorTitle = context.getString(StringRes.employeeLimitErrorTitle)
            // For the employee limit, the title is localized but the server's message is kept as
            // the text.
            errorText = message
        } else if (intCode == DUPLICATE_EMAIL) {
            errorTitle = context.getString(StringRes.duplicateEmailErrorTitle)
            errorText = context.getString(StringRes.duplicateEmailErrorText)
        } else {
            errorTitle = null
            errorText = message
        }
    }
}
