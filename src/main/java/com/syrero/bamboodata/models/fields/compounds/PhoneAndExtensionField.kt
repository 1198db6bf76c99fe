package com.syrero.bamboodata.models.fields.compounds

import com.syrero.bamboodata.models.fields.FieldType
import com.syrero.bamboodata.models.fields.PhoneExtensionField
import com.syrero.bamboodata.models.fields.PhoneField
import com.syrero.bamboodata.models.fields.ValueField

/**
 * fields reads phone and extension on every access, so reassigning them takes effect immediately.
 */
class PhoneAndExtensionField(var phone: PhoneField, var extension: PhoneExtensionField) : CompoundField(FieldType.PhoneAndExtension) {
    override val displayText: String?
        get() {
            // Null when neither part has a value. The "x" suffix is added only when the extension
            // has a value, preceded by a space when the phone has a value.
            return if (hasValue) {
                "${if (phone.hasValue) phone.textValue else ""}" +
                        if (extension.hasValue) {
                            "${if (phone.hasValue) " " else ""}x${extension.textValue}"
                        } else {
                            ""
                        }
            } else {
                null
            }
        }

    override val fields: List<ValueField>
        get() = listOf(phone, extension)

    override val hasValue: Boolean
        get() = phone.hasValue || extension.hasValue
}
