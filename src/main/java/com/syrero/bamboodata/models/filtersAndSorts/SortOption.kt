/*
 * A sort choice whose id and value are both nullable strings.
 */
package com.syrero.bamboodata.models.filtersAndSorts

data class SortOption(
    val id: String?,
    val value: String?,
)
