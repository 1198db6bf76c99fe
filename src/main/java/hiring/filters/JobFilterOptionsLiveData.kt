/*
 * Publishes the state of a single fetch of the job filter options: loading while the request is
 * out, then success with the options, or an error with its message and status code.
 */
package hiring.filters

import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.models.filtersAndSorts.FilterOptions

/**
 * Job status filter options; the request starts on construction.
 */
class JobFilterOptionsLiveData : MutableLiveData<ResourceState<FilterOptions>>() {
    init {
        // Set before the request is queued, so observers see loading while it is pending.
        value = ResourceState.loading()

        ServiceFactory.jobService.getJobsFilterOptions()
            .enqueue(
                ApiCallback({
                    value = ResourceState.success(it)
                },
                    { value = ResourceState.error(it.localizedMessage ?: "", it.statusCode) })
            )
    }
}
