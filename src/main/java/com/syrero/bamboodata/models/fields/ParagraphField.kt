/*
 * A text field that tables edit by drill-down; its reset makes the current text the new original.
 */
package com.syrero.bamboodata.models.fields

class ParagraphField(paragraph: String?, fieldType: FieldType) : TextField(paragraph, fieldType), EditableInTableAsDrillDown {
    override fun resetOriginal() { this.originalText = text }

    override fun textValidationType(): Int = 4
}
