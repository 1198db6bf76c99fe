/*
 * Wraps the search service's network calls in two long-lived LiveData holders, one for search
 * results and one for recently viewed items. Each fetch enqueues a request and returns its holder
 * at once. The callback later puts a success or error ResourceState into that holder.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.services.RecentlyViewedType
import com.syrero.bamboodata.models.ats.RecentlyViewedItem
import com.syrero.bamboodata.models.ats.SearchResults

/**
 * Each instance owns its own holders, so observers see only the results fetched through that same
 * instance.
 */
class SearchRepository() {
    private val searchResultsLiveData = MutableLiveData<ResourceState<SearchResults?>?>()
    private val recentlyViewedLiveData = MutableLiveData<ResourceState<List<RecentlyViewedItem>?>?>()

    /**
     * Returns the same holder on every call, before any response arrives. If searches overlap, the
     * last callback to run sets the final value.
     */
    fun search(searchString: String?) = searchResultsLiveData.also {
        // An error becomes ResourceState.error carrying the status code, with an empty message
        // when the error has no localized message.
        ServiceFactory.searchService.getSearchResults(searchString)
            .enqueue(ApiCallback(
                { searchResponse -> searchResultsLiveData.setValue(ResourceState.success(searchResponse)) },
                { error ->
                    searchResultsLiveData.value = ResourceState.error(
                        error.localizedMessage ?: "", error.statusCode)
                }
            ))
    }

    fun getSearchResults() = searchResultsLiveData

    fun getRecentlyViewed2() = recentlyViewedLiveData

    fun fetchRecentlyViewed() =  recentlyViewedLiveData.also {
        ServiceFactory.searchService.getRecentlyViewed()
                .enqueue(ApiCallback<List<RecentlyViewedItem>?>(
                    { recentlyViewed -> recentlyViewedLiveData.setValue(ResourceState.success(recentlyViewed)) },
                    { error ->
                        recentlyViewedLiveData.value = ResourceState.error(
                            error.localizedMessage ?: "", error.statusCode) }))
    }

    /**
     * The outcome is only printed and no LiveData changes, so callers cannot observe whether the
     * post succeeded.
     */
    fun postRecentlyViewed2(id:Int, type:RecentlyViewedType) {
        ServiceFactory.searchService.postRecentlyViewed(id, type.title)
                .enqueue(ApiCallback<Unit>(
                    {print("Successfully posted to recently viewed")},
                    {print("Could not post to recently viewed")}))
    }
}
