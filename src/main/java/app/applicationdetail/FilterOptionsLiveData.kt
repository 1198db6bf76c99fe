/*
 * Starts fetching application filter options as soon as it is constructed, holding loading until
 * the callback posts success or error.
 */
package app.applicationdetail

import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.models.filtersAndSorts.FilterOptions

class FilterOptionsLiveData : MutableLiveData<ResourceState<FilterOptions>>() {
    init {
        value = ResourceState.loading()

            ServiceFactory.applicationService.getApplicationsFilterOptions()
                .enqueue(
                ApiCallback({
                    // A null body becomes an error with no message or code, so success never
                    // carries null data.
                    value = if (it != null) ResourceState.success(it) else ResourceState.error(null, null)
                },
                    {value = ResourceState.error(it.localizedMessage ?: "", it.statusCode)}))

    }
}
