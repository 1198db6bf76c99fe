/*
 * Email text field that can be saved only when the parent allows saving and the text matches
 * Android's email address pattern.
 */
package com.syrero.bamboodata.models.fields

import android.util.Patterns

class EmailField(
    email: String?
) : TextField(email, FieldType.Email) {

    private fun matchesEmailFormat(): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(text ?: "").matches()

    override val isSaveable: Boolean get() =
        super.isSaveable && this.matchesEmailFormat()

    override fun textValidationType(): Int = 5
}
