/*
 * Holds editable text and remembers its starting value. An edit is detected by comparing text with
 * originalText, with null treated as empty, so null and "" count as unchanged.
 */
package com.syrero.bamboodata.models.fields

open class TextField(
    var text: String?,
    type: FieldType,
) : ValueField(type), IEditableAsText {
    protected var originalText: String? = text

    constructor(enteredText: String?) : this(enteredText, FieldType.Text)

    override val textValue: String?
        get() {
            val initialValue = text ?: return null
            // Whitespace-only text reports null, so "  " becomes null while " a " becomes "a".
            return initialValue.trim().ifEmpty { null }
        }

    override val hasValueChanged: Boolean
        get() = (originalText ?: "") != (text ?: "")

    override val hasValue: Boolean
        get() {
            val value = text
            return !(value == null || value.isBlank())
        }

    override val updateValue: String?
        get() = text

    override fun setTextValue(newValue: String) {
        this.text = newValue
    }

    override fun textValidationType(): Int = 0
}
