/*
 * Exposes, for one job id, state from two lazily built repositories as LiveData and forwards
 * refresh calls to them; the detail and secondary states come from one repository, the list state
 * from the other.
 */
package app.applicationdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import app.filters.FilterDisplayList

class CandidateDetailViewModel(val jobId: String? = null) : ViewModel() {
    private val listRepository by lazy { SortOptionsRepository(jobId) }
    private val detailRepository by lazy { JobFilterHolder(jobId) }

    val detailState: MutableLiveData<ResourceState<ApplicationFilterState>>
        get() = detailRepository.sortData

    val secondaryState: MutableLiveData<ResourceState<FilterDisplayList>>
        get() = detailRepository.filterOptions

    /**
     * The getter calls getSortOptions() again on every read instead of keeping the result.
     */
    val listState: MutableLiveData<ResourceState<List<ApplicationSortOption>>>
        get() = listRepository.getSortOptions()

    fun refreshDetail() {
        detailRepository.refresh()
    }

    fun refreshList() {
        listRepository.refresh()
    }
}
