/*
 * A list item field for countries that can also carry a list of state options. update copies
 * another field's selected id and label into this one, building a new option from the label when
 * nothing is selected yet.
 */
package com.syrero.bamboodata.models.fields.lists

import com.syrero.bamboodata.models.fields.FieldType

class CountryField(selected: SelectableFieldOption?) :
    ListItemField(selected, FieldType.Country) {
    var stateOptions: List<SelectableFieldOption>? = null

    private fun updateSelected(id: String?, label: String?) {
        if (selected == null) {
            selected = SelectableFieldOption(label)
        } else {
            selected?.label = label
        }
        selected?.id = id
    }

    /**
     * Null when there is no selection or its id is not a whole number.
     */
    val countryId: Int?
        get() = selected?.id?.toIntOrNull()

    override val hasValue: Boolean
        get() = !selected?.label.isNullOrBlank()

    fun update(src: CountryField) {
        updateSelected(src.selected?.id, src.selected?.label)
    }
}
