package hiring.filters

import app.filters.FilterSortViewModel
import com.syrero.hiring_library.filtersAndSorts.FilterSortType

/**
 * Holds the job status filter list of one filter type.
 */
internal class FilterStateHolder(filterType: FilterSortType) {
    val store = FilterSortViewModel(filterType)

    /**
     * Restores the default filter.
     */
    fun reset() {
        store.clearSelection()
    }
}
