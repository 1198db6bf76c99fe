/*
 * Country id and name; asFieldOption builds a new SelectableFieldOption on every access, mapping
 * name to label.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.fields.lists.SelectableFieldOption

data class CountryOption(
    val id: String?,
    val name: String?
) {
    val asFieldOption: SelectableFieldOption
        get() = SelectableFieldOption(
            label = this.name,
            id = this.id
        )
}
