/*
 * A field whose value is one option chosen from a list. Both constructors record the starting
 * option, which hasValueChanged compares by id and resetOriginal moves forward to the current
 * choice. The companion builds the text shown when nothing is chosen.
 */
package com.syrero.bamboodata.models.fields.lists

import android.content.Context
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.models.fields.EditableInTableAsDrillDown
import com.syrero.bamboodata.models.fields.FieldType

open class ListItemField : ListField, EditableInTableAsDrillDown {

    constructor(selected: SelectableFieldOption?) : this(selected, FieldType.List)

    constructor(selected: SelectableFieldOption?, fieldType: FieldType) : super(fieldType) {
        this.selected = selected
        originalSelected = selected
    }

    var selected: SelectableFieldOption? = null
    private var originalSelected: SelectableFieldOption?

    fun clear() {
        selected = null
        options = null
    }

    override fun displayAsCheck(): Boolean {
        return false
    }

    /**
     * A label that is only whitespace gives null, which agrees with hasValue being false.
     */
    override val displayText: String?
        get() = selected?.label?.trim()?.takeIf { it.isNotBlank() }

    override val hasValue: Boolean
        get() = !selected?.label.isNullOrBlank()

    /**
     * Only ids are compared, so a change to the label alone does not count as a change.
     */
    override val hasValueChanged: Boolean
        get() = originalSelected?.id != selected?.id

    override fun isOptionSelected(selectable: SelectableFieldOption?): Boolean {
        // A null id never matches, so an option with no id is never shown as selected.
        return selected?.id != null && selected?.id == selectable?.id
    }

    override fun resetOriginal() {
        originalSelected = selected
    }

    override fun toggleSelection(selectable: SelectableFieldOption?) {
        // Choosing the selected option again clears it. An option with no id always replaces the
        // current selection.
        if (selected?.id != null && selected?.id == selectable?.id) {
            selected = null
        } else {
            selected = selectable
        }
    }

    override val updateValue: String?
        get() = selected?.id ?: ""

    companion object {
        /**
         * Countries get a fixed text from resources. Other fields use their name, with the
         * required marker added when asked for.
         */
        fun emptyText(
            instance: ListItemField,
            includeRequiredIndicator: Boolean,
            context: Context,
        ): String? {
            val text: String
            text = when (instance) {
                is CountryField -> context.getString(StringRes.countryEmptyText)
                else -> {
                    if (includeRequiredIndicator) {
                        instance.nameWithRequired
                    } else {
                        instance.name
                    }
                }
            }
            return text
        }
    }
}
