/*
 * Loads the application list for one job or for all jobs, plus per-application counts and details,
 * and posts each result or error into its LiveData. loadApplications posts loading at once. A
 * background task then builds the filter and sort state, either passed in or read from storage,
 * and picks the endpoint by whether jobId is null. createListCall attaches that state to the
 * success data. refreshApplications reloads only when forced or when the stored selection differs
 * from the one shown. messageLiveData lives in the companion, so every instance shares it.
 */
package app.applicationdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.OnceValue
import app.download.ApiResult
import app.download.ResourceState
import app.extensions.doAsync
import app.filters.FilterAndSortState
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.services.ApplicationListResponse
import com.syrero.bamboodata.models.ats.ApplicationDetail
import com.syrero.bamboodata.models.ats.CandidateDetailsCounts
import com.syrero.hiring_library.HiringDatabase
import com.syrero.hiring_library.filtersAndSorts.FilterSortType
import hiring.filters.FilterDao

class ApplicationsViewModel {
  companion object {
    /**
     * Held in the companion, so postMessage reaches observers of every instance.
     */
    val messageLiveData = MutableLiveData<OnceValue<Unit>>()

    fun postMessage() {
      messageLiveData.postValue(OnceValue(Unit))
    }
  }

  val applicationsLiveData = MediatorLiveData<ResourceState<ApplicationListData>>()
  val countsLiveData by lazy { MutableLiveData<ApiResult<CandidateDetailsCounts>>() }
  val applicationDetailLiveData by lazy { MutableLiveData<ApiResult<ApplicationDetail>>() }

  /**
   * The state used for the request is stored in the result, so the list carries the filters and
   * sort that produced it.
   */
  private fun createListCall(filterAndSortState: FilterAndSortState) =
    ApiCallback<ApplicationListResponse>(
      onSuccess = { response ->
        val data = ApplicationListData(
          response.applicationStatusCounts,
          response.applications,
          response.paginationComplete,
          filterAndSortState
        )
        applicationsLiveData.postValue(ResourceState.success(data))
      },
      onError = { applicationsLiveData.postValue(ResourceState.error(it.localizedMessage ?: "", it.statusCode)) }
    )

  /**
   * Reads the database and filter storage, so callers run it inside doAsync. The job filter option
   * is read only for the all-jobs list, because getJobApplications takes no jobStatus.
   */
  private fun createFilterState(jobId: String?): FilterAndSortState {
    val applicationId = HiringDatabase.getInstance(BaseApplication.getInstance()).interviewDao
      .getSortId(jobId)

    val jobValue = if (jobId == null) FilterDao.getFilterOption(FilterSortType.Candidates) else null
    val jobFilter = ApplicationFilterDataAccess.getFilters(jobId)
    return FilterAndSortState(applicationId, jobValue, jobFilter)
  }

  fun loadApplicationCounts(applicationId: String?) {
    ServiceFactory.applicationService.getApplicationCounts(applicationId).enqueue(
            ApiCallback(
                    onSuccess = ({
                      countsLiveData.postValue(ApiResult.success(it))
                    }),
                    onError = { countsLiveData.postValue(ApiResult.error(it.localizedMessage ?: "", it.statusCode)) }
            )
    )
  }

  fun loadApplicationDetails(applicationId: String?) {
    ServiceFactory.applicationService.getApplicationDetails(applicationId).enqueue(
            ApiCallback(
                    onSuccess = ({
                      applicationDetailLiveData.postValue(ApiResult.success(it))
                    }),
                    onError = { applicationDetailLiveData.postValue(ApiResult.error(it.localizedMessage ?: "", it.statusCode)) }
            )
    )
  }

  fun loadApplications(
    jobId: String?,
    page: Int? = null,
    currentFilterAndSortState: FilterAndSortState? = null
  ): MutableLiveData<ResourceState<ApplicationListData>> {
    // Posted before the background work, so observers see loading before any database read or
    // request.
    applicationsLiveData.postValue(ResourceState.loading())

    doAsync {

      // A state passed in by the caller is used as it is; otherwise the state is rebuilt from
      // saved values.
      val filterAndSortState = currentFilterAndSortState ?: createFilterState(jobId)
      val callback = createListCall(filterAndSortState)
      if (jobId == null) {
        ServiceFactory.applicationService.getApplications(
          sortId = filterAndSortState.sortId,
          statusId = filterAndSortState.applicationId,
          groupStatusId = filterAndSortState.selectedApplicationValue,
          jobStatus = filterAndSortState.jobValue,
          page = page
        ).enqueue(callback)
      } else {
        ServiceFactory.applicationService.getJobApplications(
          jobId = jobId,
          sortId = filterAndSortState.sortId,
          statusId = filterAndSortState.applicationId,
          groupStatusId = filterAndSortState.selectedApplicationValue,
          page = page
        ).enqueue(callback)
      }
    }
    // Returns the shared LiveData; the list arrives later through createListCall.
    return applicationsLiveData
  }

  fun refreshApplications(jobId: String?, forceRefresh: Boolean, currentFilterAndSortState: FilterAndSortState?) {
    if (forceRefresh) {
      // A forced refresh rebuilds the state from storage and loads with no page argument.
      loadApplications(jobId)
    } else {
      doAsync {
        val newJobId = createFilterState(jobId)
        // If the current state is null, or the saved selection differs from it, the list is
        // reloaded; otherwise nothing is posted.
        if (currentFilterAndSortState == null
            || !currentFilterAndSortState.isSameSelection(newJobId)) {
          loadApplications(jobId)
        }
      }
    }
  }
}
