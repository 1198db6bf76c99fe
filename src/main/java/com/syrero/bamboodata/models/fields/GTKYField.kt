/*
 * Free-text field that also carries a list of questions, edited as plain text. The secondary
 * constructor types it as Text, and blank text reads as no value.
 */
package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.models.GetToKnowYouQuestion

open class GTKYField(var text : String?, var questions : List<GetToKnowYouQuestion>?, type : FieldType) :
    ValueField(type), IEditableAsText
{
    constructor(text : String?, questions : List<GetToKnowYouQuestion>?):this(text, questions, FieldType.Text)

    // Trims before checking, so "  hi " reads as "hi" and "   " reads as null; updateValue still
    // sends the untrimmed text.
    override val textValue: String? get() = text?.trim()?.let { if (it.isNotEmpty()) {it} else {null} }

    override fun setTextValue(newValue: String) { text = newValue }

    override val updateValue: String? get() = text

    override fun textValidationType() = 0
    override val isEditable get() = true
}
