/*
 * Keeps the options chosen in a multi-select list field, along with a snapshot used to tell
 * whether they changed. toggleSelection adds or removes one option in place. singleSelectSelected
 * replaces the whole selection with one option and copies that option's linked ids.
 * hasValueChanged compares against the snapshot taken at construction or at the last resetOriginal
 * call.
 */
package com.syrero.bamboodata.models.fields.lists

import com.syrero.bamboodata.models.fields.EditableInTableAsDrillDown
import com.syrero.bamboodata.models.fields.FieldType

class MultiListField(
    selected: MutableList<SelectableFieldOption>
) : ListField(FieldType.MultiList), EditableInTableAsDrillDown {

    var selected: MutableList<SelectableFieldOption> = selected

    /**
     * This is a copy because selected is edited in place; sharing the same list would hide those
     * edits from hasValueChanged.
     */
    private var originalSelected: List<SelectableFieldOption> = selected.toList()

    /** Linked field ids of the selection. */
    var linkedIds: List<String>? = emptyList()

    override val standaloneUpdateValue: List<String>
        get() = selected.map { it.id.toString() }

    private fun removeSingleSelectOptions() {
        selected = selected.filter { it.singleSelect != true } as MutableList<SelectableFieldOption>
    }

    fun clear() {
        selected = mutableListOf()
        options = null
    }

    override fun displayAsCheck(): Boolean = true

    override val changedFieldText: String
        get() = selected.joinToString(", ") { it.label ?: "" }

    override val hasValue: Boolean
        get() = selected.isNotEmpty()

    /**
     * Elements are compared with SelectableFieldOption's equals, which it does not override, so a
     * different instance with the same id and label still counts as a change.
     */
    override val hasValueChanged: Boolean
        get() = originalSelected != selected

    /**
     * Ids "3" and "7" give "3|7", and an empty selection gives an empty string rather than null.
     */
    override val updateValue: String?
        get() = selected.joinToString("|") { it.id.toString() }

    override fun isOptionSelected(selectableFieldOption: SelectableFieldOption?): Boolean {
        if (selected.isEmpty()) return false
        // An option without an id never counts as selected.
        val optionId = selectableFieldOption?.id ?: return false
        return selected.any { it.id == optionId }
    }

    override fun resetOriginal() {
        originalSelected = selected.toList()
    }

    override fun selectableAt(index: Int): SelectableFieldOption? =
        options?.getOrNull(index)

    override fun singleSelectSelected(selectableFieldOption: SelectableFieldOption?) {
        // An option without an id is ignored, and the current selection stays as it was.
        val option = selectableFieldOption?.takeIf { it.id != null } ?: return
        selected.clear()
        selected.add(option)
        // Linked ids come from the selected option
        linkedIds = option.linkedIds
    }

    override fun toggleSelection(selectableFieldOption: SelectableFieldOption?) {
        val option = selectableFieldOption?.takeIf { it.id != null } ?: return
        val index = selected.indexOfFirst { it.id == option.id }
        if (index == -1) {
            selected.add(option)
        } else {
            selected.removeAt(index)
        }
        // Once two or more options are chosen, options flagged singleSelect are dropped, so
        // [A(single)] toggled with B becomes [A, B] and then [B].
        if (selected.size > 1) removeSingleSelectOptions()
        // Clear linked ids whenever selection changes (multi)
        linkedIds = emptyList()
    }

    /**
     * Replaces the selected option with the entry of [options] that has the same label.
     */
    fun updateSelectedOptionsList(): MutableList<SelectableFieldOption> {
        var selectedField: SelectableFieldOption? = null

        selected.forEach {
            options?.firstOrNull { optionField ->
                optionField.label == it.label
            }?.let {
                selectedField = it as SelectableFieldOption
            }
        }


        // Only the last selected entry whose label matched an option is swapped for that option,
        // and every selected entry with that label is removed first.
        selectedField?.let { field ->
            selected.removeIf { selectedOption -> selectedOption.label == field.label }
            selected.add(field)
        }

        return selected
    }
}
