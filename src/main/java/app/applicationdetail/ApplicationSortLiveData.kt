/*
 * Turns the raw sort option stream into selectable options for one job, marking the saved choice
 * and saving new ones. The init observer maps each upstream state: loading is passed on, a
 * non-empty success goes to applyOptions, which reads the saved sort id before posting, and errors
 * or an empty list post an error. selectSortOption saves a JobSortKey and re-flags the options
 * already held.
 */
package app.applicationdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import app.download.Status2
import app.extensions.doAsync
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.models.filtersAndSorts.SortOption
import com.syrero.hiring_library.HiringDatabase
import hiring.navigation.StringResources

class ApplicationSortLiveData(
        basicOptionsLiveData: MutableLiveData<ResourceState<List<SortOption>>>,
        val jobId: String?
)
    : MediatorLiveData<ResourceState<List<ApplicationSortOption>>>() {

  private val database: ApplicationSortDataAccess = HiringDatabase.getInstance(BaseApplication.getInstance())
      .interviewDao
  /**
   * Error code posted when neither the current update nor an earlier one supplied a code.
   */
  private val unsetValue = -1

  init {
    // The last error is kept across updates and reused when a later update carries none
    var message: String? = null
    var code: Int? = null
    addSource(basicOptionsLiveData) { h ->
      val unInit: Boolean = h?.let { resource ->
        when (resource.status) {
          // A null data list yields false and posts nothing; an empty list yields true and is
          // reported as an error.
          Status2.SUCCESS -> resource.data?.let { options ->
            if (options.isNotEmpty()) {
              applyOptions(options)
              return@addSource
            }
            true
          } ?: false
          Status2.LOADING -> {
            postValue(ResourceState.loading())
            return@addSource
          }
          else -> {
            message = resource.message
            code = resource.code
            true
          }
        }
      } ?: false

      if (unInit) {
        message = message ?: BaseApplication.getContext().getString(StringResources.generic_error)
        code = code ?: unsetValue
        // message cannot be null here because the line above just assigned it or the fallback
        // string.
        postValue(ResourceState.error(message!!, code))
      }
    }
  }

  private fun applyOptions(options: List<SortOption>) {
    // Each option is given this instance, so a click on it comes back to selectSortOption.
    HiringDatabase.getInstance(BaseApplication.getInstance()).interviewDao.loadSortId(jobId) { currentSortId ->
      // The job title sort is offered only when no job is selected
      val sortOptions = (if (jobId == null) options else options.filter { it.id != "job_title" })
          .map { ApplicationSortOption(it, currentSortId, this) }

      postValue(ResourceState.success(sortOptions))
    }
  }

  fun refresh() {
    selectSortOption(null)
  }

  fun selectSortOption(option: ApplicationSortOption?) {
    doAsync {
      // With no option, as in refresh, the key falls back to the default sort: a null jobId saves
      // ("-1", "last_updated").
      val key = JobSortKey(
              jobId ?: JobSortKey.noJobId,
              option?.id ?: ApplicationSortOption.sortFieldFor(jobId)
      )

      database.saveSortKey(key)
      // The selected flags change on the options already held; if there is no current value or no
      // data, nothing is posted.
      value?.let { currentOptions ->
        currentOptions.data?.onEach {
          it.setSelected(it.id == key.sortId)
        }?.let {
          postValue(ResourceState.success(it))
        }
      }
    }
  }
}
