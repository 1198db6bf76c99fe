/*
 * Turns the applications repository into screen state for a candidate status filter. candidates
 * maps each repository resource to loading, error or posted list data, and keeps the returned
 * filter and whether pagination is complete. refresh restarts at page 1 with the current query and
 * filter, and loadNextPage advances page and requests it.
 */
package app.applications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.analytics2.OnceValue
import app.applicationdetail.ApplicationListData
import app.applicationdetail.ApplicationsViewModel
import app.download.Status2
import app.filters.FilterAndSortState
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState

class CandidateStatusFilterViewModel : BaseViewModel() {
    var query: String? = null
    var selectedFilter: FilterAndSortState? = null
    var paginationComplete: Boolean = false
    private val repository: ApplicationsViewModel by lazy { ApplicationsViewModel() }
    /**
     * Points at the companion's messageLiveData, so every instance observes the same object.
     */
    val results: MutableLiveData<OnceValue<Unit>> = ApplicationsViewModel.messageLiveData
    var page: Int = 1
        private set

    val candidates =
        repository.applicationsLiveData.switchMap { resource ->
            MutableLiveData<ApplicationListData>().apply {
                when (resource?.status) {
                    Status2.LOADING -> this@CandidateStatusFilterViewModel.startLoading()
                    Status2.SUCCESS -> {
                        // isNullOrEmpty() != false is true when data or applications is null or
                        // the list is empty, so the empty state shows in all three cases.
                        this@CandidateStatusFilterViewModel.setEmptyStateVisible(resource.data?.applications?.isNullOrEmpty() != false)
                        postValue(resource.data)
                        resource.data?.apply {
                            selectedFilter = this.filterAndSortState
                            this@CandidateStatusFilterViewModel.paginationComplete = this.paginationComplete == true
                        }
                    }
                    Status2.ERROR -> {
                        this@CandidateStatusFilterViewModel.showAlert(ViewState.AlertState.GenericErrorAlert())
                        this@CandidateStatusFilterViewModel.stopLoading()
                    }
                    else -> {}
                }
            }
        }

    fun refresh(forceRefresh: Boolean) {
        page = 1
        repository.refreshApplications(query, forceRefresh, selectedFilter)
    }

    fun loadNextPage() {
        // Incremented before the request, so the first call after refresh asks for page 2.
        page++
        repository.loadApplications(query, page)
    }
}
