/*
 * Holds the job detail screen's state. It exposes the job title once the job openings repository
 * reports success, and it records the job as recently viewed through the search repository.
 */
package app.jobs.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import app.download.Status2
import app.search.SearchRepository

import com.syrero.bamboodata.api.services.RecentlyViewedType
import com.syrero.bamboodata.baseClasses.BaseViewModel

import hiring.filters.JobOpeningsRepository

class JobDetailViewModel : BaseViewModel() {
    var jobId: Int? = null
    var jobTitle: String? = null
    private val recentlyViewed = SearchRepository()

    private val repository by lazy { JobOpeningsRepository() }

    /**
     * Each emission of jobInfoData swaps in a new LiveData. For any status other than SUCCESS that
     * LiveData is never set, so observers keep the last title they received.
     */
    val jobTitleLiveData: LiveData<String?> = repository.jobInfoData.switchMap { resource ->
        val data = MutableLiveData<String?>()
        when (resource?.status) {
            Status2.SUCCESS ->
                data.value = resource?.data?.title?.label
            else -> {}
        }
        data
    }

    fun markJobRecentlyViewed() {
        // A jobId of -1 counts as no job. Clearing firstLoad first limits the post to one per
        // view model.
        if(jobId != null && jobId != -1 && firstLoad) {
            firstLoad = false
            // jobId is a mutable property, so the null check above gives no smart cast, and !! is
            // needed here.
            recentlyViewed.postRecentlyViewed2(jobId!!, RecentlyViewedType.Job)
        }
    }
}
