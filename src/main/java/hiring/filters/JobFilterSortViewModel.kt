/*
 * Exposes the job filter state and sort options to a screen. The filter store and the job
 * repository are each created lazily on first use, and this view model hands back their live data
 * along with calls that reset either one.
 */
package hiring.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import app.filters.FilterDisplayList
import com.syrero.hiring_library.filtersAndSorts.FilterSortType

internal class JobFilterSortViewModel(filterType: FilterSortType = FilterSortType.JobOpenings) : ViewModel() {
    private val filterStore by lazy {
        FilterStateHolder(filterType)
    }

    private val jobRepository by lazy {
        JobOpeningsRepository()
    }

    fun resetFilters() {
        filterStore.reset()
    }

    fun resetSortOptions() {
        jobRepository.resetSortSelection()
    }

    fun getFilterStateData(): MutableLiveData<ResourceState<FilterDisplayList>> {
        return filterStore.store
    }

    /**
     * Each call starts a new request and returns the repository's own sort-options live data,
     * which is set to loading first.
     */
    fun getSortOptions(): MutableLiveData<ResourceState<List<SortOptionItem>>> {
        return jobRepository.loadSortOptions()
    }
}
