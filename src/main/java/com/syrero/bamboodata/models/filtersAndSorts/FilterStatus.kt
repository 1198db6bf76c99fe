/*
 * A filter status: a required Int id, with nullable label and id lists.
 */
package com.syrero.bamboodata.models.filtersAndSorts

data class FilterStatus(
    val id: Int,
    val label: String?,
    val groupLabelIds: List<Int>?,
    val groupIds: List<Int>?,
)
