/*
 * Holds an optional list of selectable field options.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.fields.lists.SelectableFieldOption

data class OptionsList(
    val options: List<SelectableFieldOption>? = null
)
