/*
 * Turns the repository's ResourceState streams into lists a screen can bind to. search and
 * refreshRecentlyViewed start fetches, and the results pass through switchMap transformations. On
 * success these emit the list or show the empty state; on error they show a generic alert. A
 * separate boolean loading flag is set and read by the screen.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.download.ResourceState
import app.download.Status2
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.Application
import com.syrero.bamboodata.models.ats.JobInfo
import com.syrero.bamboodata.models.ats.RecentlyViewedItem
import com.syrero.bamboodata.models.ats.SearchResults

class SearchViewModel:BaseViewModel() {

    //Repositories/Managers
    private val searchRepository: SearchRepository = SearchRepository()

    //Search Information
    private var loading = false
    val searchText:MutableLiveData<String> by lazy{MutableLiveData<String>()}
    private val eventLiveData: MutableLiveData<Unit> by lazy{MutableLiveData<Unit>()}

    /**
     * Nothing is returned here; results reach observers of getSearchResultItems through the
     * repository's shared holder.
     */
    fun search(searchString: String?){
        searchRepository.search(searchString)
    }


    /**
     * Sets the search text to the
     * appropriate object
     */
    fun updateSearchText(text: String){
        searchText.value = text
    }

    fun setLoading(isLoading: Boolean){
        loading = isLoading
    }

    fun isLoading(): Boolean{
        return loading
    }



    //               Data Binding                 //
    //------------------------------------------//
    //The list data returned from the server
   private val searchResultItems = searchRepository.getSearchResults().switchMap() {
       // A fresh holder is created for each emission and switchMap follows it, so leaving it unset
       // emits nothing new. This happens on error, on an empty result and on any other status. The
       // mapping runs only while getSearchResultItems is observed.
       val returnValue = MutableLiveData<List<Any>>()
       when (it?.status) {
           // A SUCCESS with null data falls through to the run branch and shows the empty state,
           // the same as an empty result list.
           Status2.SUCCESS -> it?.data?.let {
               val items = buildResultItems(it)
               if(items.isNotEmpty()) {
                   setEmptyStateVisible(false)
                   returnValue.value = items
               } else
                   setEmptyStateVisible(true)
           } ?: run{setEmptyStateVisible(true)}
           Status2.ERROR -> {
               showAlert(ViewState.AlertState.GenericErrorAlert())
               stopLoading()
           }
           else -> {}
       }
       returnValue
   }

    fun getSearchResultItems(): LiveData<List<Any>> {return searchResultItems}



    fun refreshRecentlyViewed(){
        searchRepository.fetchRecentlyViewed()
    }

    /**
     * Mirrors searchResultItems but passes the list through unchanged. Both transformations call
     * setEmptyStateVisible without telling their sources apart.
     */
    private val recentlyViewedItems = searchRepository.getRecentlyViewed2().switchMap{
        val returnValue = MutableLiveData<List<RecentlyViewedItem>>()

        when(it?.status){
            Status2.SUCCESS -> it?.data?.let {
                if(it.isNotEmpty()) {
                    setEmptyStateVisible(false)
                    returnValue.value = it
                } else {setEmptyStateVisible(true)}
                        } ?: run{setEmptyStateVisible(true)}
            Status2.ERROR -> {
                showAlert(ViewState.AlertState.GenericErrorAlert())
                stopLoading()
            }
            else ->{}
        }
        returnValue
    }

    fun getRecentlyViewedItems(): LiveData<List<RecentlyViewedItem>> {return recentlyViewedItems}

    /**
     * Flattens the response into a mixed list in which a String header comes before each non-empty
     * group. For example, one application and two jobs give ["Candidates", application,
     * "Openings", job, job]. An empty or null section adds neither header nor items, so a response
     * with no applications and no jobs yields an empty list.
     */
    private fun buildResultItems(searchResponse: SearchResults): List<Any>{
        val resultItems: MutableList<Any> = ArrayList();

        val candidates: List<Application>? = searchResponse.applications
        if(candidates?.isNotEmpty() == true) {
            resultItems.add("Candidates")
            for (application in candidates) {
                resultItems.add(application)
            }
        }

        val jobs:List<JobInfo>? = searchResponse.jobs
        if(jobs?.isNotEmpty() == true){
           resultItems.add("Openings")
            for(openings in jobs){
                resultItems.add(openings)
            }
        }

        return resultItems
    }







}
