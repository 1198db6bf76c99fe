/*
 * A text field for postal codes that also uses validation type 3.
 */
package com.syrero.bamboodata.models.fields

class PostalCodeField(zip: String?) : TextField(zip, FieldType.PostalCode) {
    override fun textValidationType(): Int = 3
}
