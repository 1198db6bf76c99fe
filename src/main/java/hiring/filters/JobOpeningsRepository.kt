/*
 * Loads job openings, one job's details and the sort options from the job service, and posts each
 * result as a resource state on live data. A job list request goes from refresh to
 * loadDefaultJobs. That method builds the saved sort and filter selection, reuses the cached
 * result when it matches, and otherwise calls fetchJobs. The cache lives in the companion object,
 * so all instances share it. Sort option items keep the sort-options live data and call
 * markSelectedSortOptions when clicked.
 */
package hiring.filters

import androidx.lifecycle.MutableLiveData
import app.download.Refreshable
import app.download.ResourceState
import app.extensions.doAsync
import app.filters.FilterAndSortState
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.models.ats.JobInfo
import com.syrero.hiring_library.filtersAndSorts.FilterSortType
import retrofit2.Call

internal class JobOpeningsRepository : Refreshable {
    val jobsData: MutableLiveData<ResourceState<JobListData>> = MutableLiveData()
    val jobInfoData = MutableLiveData<ResourceState<JobInfo>>()
    private val sortOptionsData = MutableLiveData<ResourceState<List<SortOptionItem>>>()

    /**
     * execute blocks the calling thread. Every outcome goes through publish, so the cache holds
     * loading and error states as well as success. A thrown exception is reported and published
     * with code 0.
     */
    private fun fetchJobs(filterAndSortState: FilterAndSortState) {
        publish(ResourceState.loading())
        try {
            val response = requestJobs(filterAndSortState).execute()
            if (response.isSuccessful) {
                publish(ResourceState.success(JobListData(response.body()!!, filterAndSortState)))
            } else {
                publish(ResourceState.error(response.message(), response.code()))
            }
        } catch (throwable: Throwable) {
            BaseApplication.getInstance().reportError(throwable)
            publish(ResourceState.error(throwable.localizedMessage, 0))
        }
    }

    private fun resetAndReload() {
        // The cache is cleared first so that loadDefaultJobs cannot reuse it and always fetches.
        cachedResource = null
        loadDefaultJobs()
    }

    private fun loadDefaultJobs() {
        val filterAndSortState =
            FilterAndSortState(JobSortPreference.jobOpeningsSortId, FilterDao.getFilterOption(FilterSortType.JobOpenings), null)
        // Reuse the cached result when it was loaded with the same filter and sort selection
        cachedResource?.let {
            // The method returns early only on a match. A cached state that has no data or no
            // selection falls through to a fresh fetch.
            if (it.data?.filterAndSortState?.isSameSelection(filterAndSortState) == true) {
                publish(it)
                return
            }
        }
        fetchJobs(filterAndSortState)
    }

    private fun requestJobs(filterAndSortState: FilterAndSortState): Call<List<JobInfo>> {
        return ServiceFactory
            .jobService
            .getJobs(
                filterAndSortState.jobId,
                filterAndSortState.selectedJobValue,
                filterAndSortState.sortId
            )
    }

    private fun publish(resourceState: ResourceState<JobListData>) {
        // The cache is updated together with the live data, so it always holds the latest
        // published state.
        cachedResource = resourceState
        jobsData.postValue(resourceState)
    }

    override suspend fun refresh() = resetAndReload()

    override fun isStale(): Boolean = cachedResource != null

    /**
     * The result arrives through the enqueued callback, which posts success or error. The same
     * jobInfoData object is returned on every call. A null id is passed on as null.
     */
    fun loadJobInfo(jobId: String?): MutableLiveData<ResourceState<JobInfo>> {
        ServiceFactory.jobService
            .getJobInfo(jobId?.toInt())
            .enqueue(
                ApiCallback(
                    {
                        jobInfoData.postValue(ResourceState.success(it))
                    },
                    {
                        jobInfoData.postValue(
                            ResourceState.error(
                                it.localizedMessage ?: "", it.statusCode
                            )
                        )
                    }
                )
            )
        return jobInfoData
    }

    fun loadSortOptions(): MutableLiveData<ResourceState<List<SortOptionItem>>> {
        // Loading is posted before the request is sent. Each item gets the saved sort id and this
        // live data, so a click on any item can update the whole list.
        sortOptionsData.postValue(ResourceState.loading())
        ServiceFactory.jobService
            .getJobsSortOptions()
            .enqueue(
                ApiCallback({
                    val sortOptions = mutableListOf<SortOptionItem>()
                    it.forEach { sortOption ->
                        sortOptions.add(
                            SortOptionItem(
                                sortOption,
                                JobSortPreference.jobOpeningsSortId,
                                sortOptionsData
                            )
                        )
                    }
                    sortOptionsData.postValue(ResourceState.success(sortOptions))
                },
                    {
                        sortOptionsData.postValue(
                            ResourceState.error(
                                it.localizedMessage ?: "", it.statusCode
                            )
                        )
                    }
                )
            )

        return sortOptionsData
    }

    fun clearCache() {
        cachedResource = null
    }

    /**
     * forceRefresh only clears the shared cache. The load itself is handed to doAsync.
     */
    fun refresh(forceRefresh: Boolean) {
        if (forceRefresh) {
            cachedResource = null
        }
        doAsync {
            loadDefaultJobs()
        }
    }

    /**
     * Passing null makes markSelectedSortOptions fall back to the default sort id.
     */
    fun resetSortSelection() = markSelectedSortOptions(null, sortOptionsData)

    companion object {
        // Shared by every repository instance, so clearCache or a refresh through one instance
        // changes what peekCache and the others see.
        private var cachedResource: ResourceState<JobListData>? = null
        fun peekCache(): ResourceState<JobListData>? = cachedResource

        fun markSelectedSortOptions(
            sortId: String?,
            jobSortOptionData: MutableLiveData<ResourceState<List<SortOptionItem>>>
        ) {
            // The choice is saved first. For example, a null sortId saves "created", and then only
            // the item with id "created" is marked selected.
            JobSortPreference.jobOpeningsSortId = sortId ?: JobSortPreference.defaultSortId
            // If the live data holds no list yet, only the saved id changes. Otherwise the same
            // list is posted again with the selection updated.
            jobSortOptionData.value?.data?.let {
                it.forEach {
                    it.setSelected(it.id == JobSortPreference.jobOpeningsSortId)
                }
                jobSortOptionData.postValue(ResourceState.success(it))
            }
        }
    }
}
