/*
 * Fetches the application sort options into one LiveData shared by every repository. Each
 * repository gets an ApplicationSortLiveData that adapts those options for its job. Every
 * getSortOptions call starts a new fetch.
 */
package app.applicationdetail

import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.models.filtersAndSorts.SortOption

class SortOptionsRepository(private val jobId: String?) {
  private val sortOptions = ApplicationSortLiveData(sortOptionsLiveData, jobId)

  fun getSortOptions(): MutableLiveData<ResourceState<List<ApplicationSortOption>>> {
    fetchSortOptions()
    return sortOptions
  }

  companion object {
    private val sortOptionsLiveData = MutableLiveData<ResourceState<List<SortOption>>>()

    fun fetchSortOptions() {
      sortOptionsLiveData.postValue(ResourceState.loading())
      ServiceFactory.applicationService.getApplicationsSortOptions().enqueue(
              ApiCallback(
                      onSuccess = { sortOptionsLiveData.postValue(ResourceState.success(it?.filterNotNull().orEmpty())) },
                      onError = { sortOptionsLiveData.postValue(ResourceState.error(it.localizedMessage ?: "", it.statusCode)) }
              )
      )
    }
  }

  /**
   * Resets the saved sort to the job's default without fetching again.
   */
  fun refresh() {
    sortOptions.refresh()
  }
}
