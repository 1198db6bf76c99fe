/*
 * Builds a JobFilterViewModel for a job and a FilterOptionsViewModel that takes it, then exposes
 * them as filter options and sort state LiveData; refresh delegates to clearSources on the sort
 * controller.
 */
package app.applicationdetail

import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import app.filters.FilterDisplayList
import app.filters.FilterSortViewModel
import com.syrero.hiring_library.filtersAndSorts.FilterSortType

class JobFilterHolder(jobId: String?) {
    private val defaultSortType: Lazy<FilterSortViewModel> = lazy { FilterSortViewModel(FilterSortType.Candidates) }

    private val defaultSortTypeLiveData: FilterSortViewModel get() =  defaultSortType.value

    private val filterViewModel: JobFilterViewModel
    private val sortController: FilterOptionsViewModel
    init {
        filterViewModel = JobFilterViewModel(jobId)
        // Only a null jobId gets the candidate default sort model; with a job id null is passed,
        // so the lazy model is never created.
        sortController = FilterOptionsViewModel(filterViewModel, if (jobId == null) defaultSortTypeLiveData else null)
    }
    val sortData: MutableLiveData<ResourceState<ApplicationFilterState>>
        get() = sortController
    val filterOptions: MutableLiveData<ResourceState<FilterDisplayList>>
        get() = filterViewModel

    fun refresh() {
        sortController.clearSources()
    }
}
