/*
 * Holds an optional Double edited as text. Text is parsed back on every edit, and anything
 * unparsable becomes null. The change check compares against the value given at construction.
 * Percentage fields display with two decimals and a "%" sign.
 */
package com.syrero.bamboodata.models.fields

import app.extensions.formatDecimals
import app.extensions.formatWithoutTrailingZero

class NumberField(private var number: Double?, fieldType: FieldType) :
    ValueField(fieldType), IEditableAsText
{
    private val original = number

    constructor(number: Double?): this(number,FieldType.Number)

    override val textValue: String? get() = number?.let { it.formatWithoutTrailingZero() }

    // "12.50" stores 12.5; "abc" or "" stores null, clearing the value instead of keeping the old
    // number.
    override fun setTextValue(newValue: String) { number = newValue.toDoubleOrNull() }

    override fun textValidationType() = IEditableAsText.decimal

    override val displayText: String? get() = number?.let {
        if (type == FieldType.Percentage) {
            it.formatDecimals(2) + "%"
        } else {
            textValue
        }
    }

    override val hasValue: Boolean get() = number != null
    override val hasValueChanged: Boolean
        get() = original != number

    // Unlike displayText, this never adds "%", and it sends an empty string when there is no
    // number.
    override val updateValue: String get() = textValue ?: ""
}
