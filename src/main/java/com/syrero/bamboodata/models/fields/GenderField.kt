/*
 * Single-choice list field whose selection is matched purely by option id, never by object
 * identity. The options list is filled in after construction and can be wiped with clear(). The
 * starting selection is kept to detect edits. For serialization, the field is turned into JSON and
 * then a placeholder array in it is swapped for the serialized child fields.
 */
package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.api.GsonUtil
import com.syrero.bamboodata.models.fields.lists.SelectableFieldOption

class GenderField(
    var selected: SelectableFieldOption?,
    fieldType: FieldType,
    val fields: List<ValueField>? = null
) : ValueField(fieldType), IEditableAsList
{
    var options: List<SelectableFieldOption>? = null

    // Captured once at construction; clear() leaves it alone, so clearing an original selection
    // that had an id counts as a change.
    private val originalSelected = selected

    override fun size(): Int {
        return options?.size ?: 0
    }

    override fun isSelectedAt(index: Int): Boolean
    {
        val selectable = selectableAt(index)
        return isOptionSelected(selectable)
    }

    override fun selectableAt(index: Int): SelectableFieldOption?
    {
        return options?.getOrNull(index)
    }

    override fun isOptionSelected(selectable: SelectableFieldOption?): Boolean
    {
        // A null id on either side never counts as selected, even when both ids are null.
        return selected?.id != null && selected?.id == selectable?.id
    }

    override fun toggleSelection(selectable: SelectableFieldOption?)
    {
        // Picking the option whose id is already selected clears the selection; any other pick,
        // including null, replaces it.
        selected = if (selected?.id != null && selected?.id == selectable?.id)
        {
            null
        } else
        {
            selectable
        }
    }

    override fun displayAsCheck() = false
    override fun singleSelectSelected(option: SelectableFieldOption?)
    {

    }

    fun clear()
    {
        selected = null
        options = null
    }

    override val hasValue: Boolean get()
    {
        val label = selected?.label
        return label != null && !label.isBlank()
    }

    // Only ids are compared, so a different option object with the same id reads as unchanged.
    override val hasValueChanged: Boolean
        get() = originalSelected?.id != selected?.id

    override val updateValue: String get()
    {
        // Sends an empty string when nothing is selected or the selection has no id.
        return selected?.id ?: ""
    }

    override fun asJsonString(): String
    {
        return try
        {
            val gson = GsonUtil.createGson()
            // Any Throwable from here on, including from Gson, makes the method return "".
            val baseJson = gson.toJson(this)
            // the trailing comma (or the opening bracket when there are no fields) is dropped
            val fieldsList = ("[" + (fields?.fold("",
                { item, item2 ->
                    item + gson.toJson(item2) + ","
                }) ?: "")).dropLast(1) + "]"

            // Replaces only that exact literal text; if the base JSON lacks it, the JSON is
            // returned unchanged and the fields are left out.
            baseJson.replace("[{},{},{}]", fieldsList)
        } catch (ignore: Throwable)
        {
            ""
        }
    }
}
