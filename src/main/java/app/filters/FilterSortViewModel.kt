/*
 * Backs a filter option list for one FilterSortType with data observed from FilterDao. Selections
 * are written back through FilterDao, and every emission of the observed data sets postEnabled and
 * calls postIfReady.
 */
package app.filters

import androidx.lifecycle.LiveData
import com.syrero.hiring_library.filtersAndSorts.FilterSortType
import hiring.filters.FilterDao
import hiring.filters.JobFilterOptionsLiveData

class FilterSortViewModel(private val filterType: FilterSortType) :
    FilterDisplayLiveData(JobFilterOptionsLiveData()) {

    @Suppress("UNCHECKED_CAST")
    private val filterData: LiveData<FilterData?> =
        FilterDao.observeFilterData(filterType) as LiveData<FilterData?>

    /**
     * filterData must stay above this block, because initializers run in textual order and
     * selectedOptionLiveData would otherwise return null here.
     */
    init {
        addSource(selectedOptionLiveData) {
            postEnabled = true
            postIfReady()
        }
    }

    override fun onFilterSelected(filterOption: HiringFilterOption?) {
        FilterDao.updateFilter(filterOption, filterType)
    }

    override val selectedOptionLiveData: LiveData<FilterData?>
        get() = filterData

    override val defaultOption: HiringFilterOption
        get() {
            val defaultFilter = FilterDao.loadFilter(filterType)
            // The default option has an empty label, and its clicks route back to this view model.
            return HiringFilterOption(defaultFilter.code, "", defaultFilter.isFilterGroup, this)
        }
}
