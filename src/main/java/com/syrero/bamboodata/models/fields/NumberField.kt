package com.syrero.bamboodata.models.fields

import app.extensions.formatDecimals
import app.extensions.formatWithoutTrailingZero

class NumberField(private var number: Double?, fieldType: FieldType) :
    ValueField(fieldType), IEditableAsText
{
    // Captured at construction; hasValueChanged compares against it by value.
    private val original = number

    constructor(number: Double?): this(number,FieldType.Number)

    override fun getTextValue(): String? = number?.let { formatWithoutTrailingZero(number = it) }

    // Unparsable input clears the number. For example, "abc" gives null and "3.50" gives 3.5.
    override fun setTextValue(newValue: String) { number = newValue.toDoubleOrNull() }

    override fun textValidationType() = decimal

    override fun getDisplayText(): String? = number?.let {
        // Percentages always show two decimals plus "%". Other types use the same text as editing.
        if (type == FieldType.Percentage) {
            formatDecimals(number = it, 2) + "%"
        } else {
            getTextValue()
        }
    }

    override fun getHasValue(): Boolean = number != null
    override val hasValueChanged: Boolean
        get() = original != number

    // Sends an empty string when there is no number.
    override fun getUpdateValue(): String = getTextValue() ?: ""
}
