/*
 * Base for fields edited by picking from options. Lookups by index go through the options list: a
 * missing list gives size 0, and an index out of range gives null.
 */
package com.syrero.bamboodata.models.fields.lists

import com.syrero.bamboodata.models.fields.FieldType
import com.syrero.bamboodata.models.fields.IEditableAsList
import com.syrero.bamboodata.models.fields.ValueField

abstract class ListField(fieldType: FieldType) : ValueField(fieldType), IEditableAsList {
    var options: List<SelectableFieldOption>? = null
    override fun isSelectedAt(index: Int): Boolean {
        // Subclasses only need to define selection by option, because lookups by index come here.
        return isOptionSelected(selectableAt(index))
    }

    override fun selectableAt(index: Int): SelectableFieldOption? {
        return options?.getOrNull(index)
    }

    override fun size(): Int {
        return options?.size ?: 0
    }
}
