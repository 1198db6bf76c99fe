package com.syrero.bamboodata.models.fields

import android.util.Patterns

class EmailField(
    email: String?
) : TextField(email, FieldType.Email) {

    private fun matchesEmailFormat(): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(text ?: "").matches()

    /**
     * Null text is matched as empty, so it never passes the email check.
     */
    override fun isSaveable(): Boolean =
        super.isSaveable() && this.matchesEmailFormat()

    override fun textValidationType(): Int = 5
}
