/*
 * Backs a search screen by forwarding reload, search and recently-viewed requests to two
 * repositories and turning their status-wrapped results into LiveData for the view. Each switchMap
 * block maps SUCCESS, ERROR or any other status onto fresh LiveData, and toggles the empty state,
 * alerts and loading through BaseViewModel helpers. Search hits are flattened into one list of
 * section header strings and items. Deep link data and the forbidden check read shared stores
 * rather than this instance.
 */
package app.hiring.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.download.Status2
import app.search.SearchRepository
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.RecentlyViewedItem
import com.syrero.bamboodata.models.ats.SearchResults
import com.syrero.bamboodata.sharedFunctionality.deepLinks.ParsedDeepLink
import com.syrero.bamboodata.stores.StartupStore
import hiring.filters.JobOpeningsRepository

class SearchViewModel : BaseViewModel() {

    /**
     * Although lazy, this is created during construction, because the refreshing initializer below
     * reads repository.jobsData.
     */
    private val repository by lazy {
        JobOpeningsRepository()
    }
    val refreshEvent by lazy { MutableLiveData<Unit>() }

    /**
     * Runs only while refreshing has an active observer. Every emission, null included, stops
     * loading, but only SUCCESS gives a value (false) and fires refreshEvent, so other statuses
     * leave refreshing silent.
     */
    val refreshing: LiveData<Boolean> = repository.jobsData.switchMap {
        val liveData = MutableLiveData<Boolean>()
        if(it?.status == Status2.SUCCESS) {
            liveData.value = false
            refreshEvent.value = Unit
        }
        stopLoading()
        return@switchMap liveData
    }

    var isDataLoaded: Boolean = false
    private val searchController = SearchRepository()

    val searchText by lazy { MutableLiveData<String>() }
    /**
     * Plain field kept apart from searchText; setSearchString changes only this, not the LiveData.
     */
    private var searchString: String = ""
    val deepLinkData: LiveData<ParsedDeepLink?>
        get() = StartupStore.deepLinkData

    fun reload(forceReload: Boolean) {
        // Forwards the flag to the same repository whose jobsData drives refreshing.
        repository.refresh(forceReload)
    }
    var isSearchActive = false

    val loadingState by lazy { MutableLiveData<Boolean>() }
    fun resetSearch(){
        searchController.fetchRecentlyViewed()
    }

    fun getSearchString() = searchString

    fun setSearchString(text: String) {
        searchString = text
    }

    fun search(searchString: String) {
        searchController.search(searchString)
    }

    /**
     * A non-empty SUCCESS emits the list with setEmptyStateVisible(false). An empty or null SUCCESS
     * emits nothing and calls setEmptyStateVisible(true). Loading and null statuses emit nothing.
     */
    val recentlyViewed: LiveData<List<RecentlyViewedItem>?> =
        searchController.getRecentlyViewed2().switchMap {
            val livedata = MutableLiveData<List<RecentlyViewedItem>?>()
            when (it?.status) {
                Status2.SUCCESS -> {
                    if (!it.data.isNullOrEmpty()) {
                        setEmptyStateVisible(false)
                        livedata.value = it.data
                    } else {
                        setEmptyStateVisible(true)
                        stopLoading()
                    }
                }
                // An error shows the generic alert and emits nothing, so observers keep the list
                // they already had.
                Status2.ERROR -> {
                    showAlert(ViewState.AlertState.GenericErrorAlert())
                    stopLoading()
                }
                else -> {
                }
            }
            livedata
        }

    val searchResults: LiveData<List<Any?>> =
        searchController.getSearchResults().switchMap {
            val liveData = MutableLiveData<List<Any?>>()
            when (it?.status) {
                Status2.SUCCESS -> {
                    // Null data gives a null list, which takes the empty-state branch just like an
                    // empty one.
                    val searchList = it.data?.let { data -> buildSearchList(data) }
                    if (!searchList.isNullOrEmpty()) {
                        setEmptyStateVisible(false)
                        liveData.value = searchList
                    } else {
                        setEmptyStateVisible(true)
                        stopLoading()
                    }
                }
                Status2.ERROR -> {
                    showAlert(ViewState.AlertState.GenericErrorAlert())
                    stopLoading()
                }
                else -> {
                }
            }
            liveData
        }

    /**
     * Flattens both sections into one list, with each non-empty section preceded by its header
     * string; for example, two applications and no jobs give ["Candidates", a1, a2], with no
     * "Openings" header.
     */
    private fun buildSearchList(searchResponse: SearchResults): MutableList<Any?> {
        val searchResults = mutableListOf<Any?>()
        val searchCandidates = searchResponse.applications
        searchCandidates?.let {
            if (it.isNotEmpty()) {
                searchResults.add("Candidates")
                it.forEach {
                    searchResults.add(it)
                }
            }
        }
        val searchJobs = searchResponse.jobs
        searchJobs?.let {
            if (it.isNotEmpty()) {
                searchResults.add("Openings")
                it.forEach {
                    searchResults.add(it)
                }
            }
        }
        return searchResults
    }

    fun clearSearchActive() {
        isSearchActive = false
    }

    fun setSearchText(text: String) {
        // This uses setValue, so it must be called on the main thread.
        searchText.value = text
    }

    fun clearDeepLink() {
        // Passes null to the shared StartupStore that deepLinkData reads, so the change is not
        // limited to this view model.
        StartupStore.updateDeepLinkData(null)
    }

    /**
     * Reads the shared JobOpeningsRepository.peekCache(), not this instance's repository. It is
     * true only for an ERROR with code 403; null data gives false.
     */
    fun isForbiddenError(): Boolean {
        val error = JobOpeningsRepository.peekCache()?.let {
            return@let if (it.status == Status2.ERROR) {
                it.code == 403
            } else false
        } ?: false
        return error
    }
}
