package com.syrero.bamboodata.models.fields

/**
 * Holds raw json that could not be read as a typed field.
 */
class UnknownField(val json: String?) : ValueField(FieldType.Unknown) {

    override val isViewable: Boolean = false

    init {
        name = "Unknown"
    }

    override fun asJsonString(): String {
        // We don't have to actually re-create the json since we have the original input.
        return json ?: ""
    }
}
