/*
 * Merges the application filter list and the optional job filter list into one ResourceState of
 * ApplicationFilterState. Both sources feed handleOptionsResource, which forwards a loading or
 * error state as it is. A success rebuilds the combined state from the current values of both
 * sources. When the job list has no data, the state is built from the application list alone.
 */
package app.applicationdetail

import androidx.lifecycle.MediatorLiveData
import app.download.ResourceState
import app.download.Status2
import app.filters.FilterDisplayList
import app.filters.FilterDisplayLiveData

class FilterOptionsViewModel(
    private val applicationFilterDisplayList: FilterDisplayLiveData,
    private val jobFilterDisplayList: FilterDisplayLiveData?
) : MediatorLiveData<ResourceState<ApplicationFilterState>>() {

    private fun handleOptionsResource(optionsResource: ResourceState<FilterDisplayList>?) {
        if (optionsResource != null) {
            when (optionsResource.status) {
                Status2.SUCCESS -> emitCombinedOptions()
                Status2.LOADING -> postValue(ResourceState.loading())
                else -> postValue(ResourceState.error(optionsResource.message!!, optionsResource.code))
            }
        }
    }

    private fun emitCombinedOptions() {

        val jobListResponse = jobFilterDisplayList?.value?.data
        val appListResponse = applicationFilterDisplayList.value?.data

        // For example, if the job source has not delivered data yet, this check fails and the
        // fallback emits a state with a null job part, which ApplicationFilterState treats as
        // incomplete.
        if (jobFilterDisplayList?.value != null && jobListResponse != null
            && applicationFilterDisplayList.value != null && appListResponse != null) {

            val data = ApplicationFilterState(
                appListResponse,
                jobListResponse
            )
            postValue(ResourceState.success(data))
            return
        }

        // If the application list has no data either, nothing is posted.
        val partialList = applicationFilterDisplayList.value?.data
        if (partialList != null) {
            val data = ApplicationFilterState(
                partialList,
                null
            )
            postValue(ResourceState.success(data))
        }
    }

    /**
     * Passes null to onFilterSelected on each source, and any resulting emissions reach this
     * mediator through the sources added in init.
     */
    fun clearSources() {
        applicationFilterDisplayList.onFilterSelected(null)
        jobFilterDisplayList?.onFilterSelected(null)
    }

    init {
        addSource(applicationFilterDisplayList) { tr ->
            handleOptionsResource(tr)
        }

        jobFilterDisplayList?.let {
            addSource(it) { tr ->
                handleOptionsResource(tr)
            }
        }
    }
}
