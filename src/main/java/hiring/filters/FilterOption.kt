package hiring.filters

import app.filters.FilterData

/**
 * Job status filter chosen for a list (table JobOpeningFilterData), one row per filter type.
 */
class FilterOption(val filterType: Int, val filterId: String, override val isFilterGroup: Boolean) : FilterData {
    override val code: String
        get() = filterId
}
