package com.syrero.hiring_library.filtersAndSorts

import app.filters.FilterCountListener
import app.filters.FilterSortFooterController

/**
 * A screen with a filter and sort footer whose child lists report their counts to it.
 */
interface IFilterSortFooterHolder : FilterCountListener {
    var filterController: FilterSortFooterController?

    fun setupFilterFooter()
}
