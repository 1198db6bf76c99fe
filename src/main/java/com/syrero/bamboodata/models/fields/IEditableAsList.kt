package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.models.fields.lists.SelectableFieldOption

interface IEditableAsList : IEditable
{
    fun size(): Int
    fun isSelectedAt(index: Int): Boolean
    fun toggleSelection(selectable: SelectableFieldOption?)
    fun isOptionSelected(selectable: SelectableFieldOption?): Boolean
    // The default does nothing, so implementers may leave it out.
    fun singleSelectSelected(selectable: SelectableFieldOption?) {}
    fun displayAsCheck(): Boolean

    /**
     * Get the selectable option at the given position
     *
     * @param index the index of the selectable option in the selectable options list
     */
    fun selectableAt(index: Int): SelectableFieldOption?
}
