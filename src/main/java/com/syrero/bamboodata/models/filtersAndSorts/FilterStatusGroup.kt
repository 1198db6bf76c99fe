/*
 * A status group: a required Int id, with nullable label and code.
 */
package com.syrero.bamboodata.models.filtersAndSorts

data class FilterStatusGroup(
    val id: Int,
    val label: String?,
    val code: String?,
)
