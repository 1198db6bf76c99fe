/*
 * A text field for phone extensions that uses text validation type 3.
 */
package com.syrero.bamboodata.models.fields

class PhoneExtensionField(ext: String?) : TextField(ext, FieldType.PhoneExtension) {
    override fun textValidationType(): Int = 3
}
