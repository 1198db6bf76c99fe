/*
 * A text field for phone numbers that shares validation type 3.
 */
package com.syrero.bamboodata.models.fields

class PhoneField(phoneNumber: String?) : TextField(phoneNumber, FieldType.Phone) {
    override fun textValidationType(): Int = 3
}
