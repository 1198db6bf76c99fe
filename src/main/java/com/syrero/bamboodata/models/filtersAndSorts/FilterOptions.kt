/*
 * Holds three optional filter lists, each null by default rather than empty.
 */
package com.syrero.bamboodata.models.filtersAndSorts

import com.syrero.bamboodata.models.GenericField

data class FilterOptions(
    val statusGroups: List<FilterStatusGroup>? = null,
    val statusGroupLabels: List<GenericField>? = null,
    val statuses: List<FilterStatus>? = null,
)
