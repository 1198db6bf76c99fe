/*
 * Turns repository job-list resources into LiveData for the jobs screen, and as side effects
 * updates empty-state visibility, the current filter and a forbidden flag. switchMap maps each
 * emission of repository.jobsData to a fresh LiveData. That LiveData holds the list on success and
 * null on error, and other statuses leave it unset. reload asks the repository to refresh, and the
 * repository's next emission goes through the same mapping.
 */
package app.jobs.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.download.Status2
import app.filters.FilterAndSortState
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import hiring.filters.JobListData
import hiring.filters.JobOpeningsRepository

class JobOpeningsViewModel: BaseViewModel() {
    var filter: FilterAndSortState? = null

    val forbiddenLiveData : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    private val repository: JobOpeningsRepository by lazy {
        JobOpeningsRepository()
    }

    val jobsLiveData = repository.jobsData.switchMap { resource ->
        MutableLiveData<JobListData?>().apply {
            when (resource?.status) {
                Status2.SUCCESS -> {
                    val jobList = resource.data
                    // The empty state is shown when data is null or its job list is empty.
                    setEmptyStateVisible(!(resource.data != null && !(jobList?.jobs?.isEmpty() ?: false)))
                    value = resource.data
                    jobList?.let {
                        filter = it.filterAndSortState
                        setEmptyStateVisible(jobList.jobs.isEmpty())
                        if (jobList.jobs.isNotEmpty()) {
                            forbiddenLiveData.value = false
                        }
                    }
                    value = resource.data
                }
                Status2.ERROR -> {
                    resource.code?.let { code ->
                        if (code.toInt() == 403) {
                            forbiddenLiveData.value = true
                        } else {
                            showAlert(ViewState.AlertState.GenericErrorAlert())
                        }
                    }
                    value = null
                }
                else -> {}
            }
        }
    }

    fun reload(forceReload: Boolean) {
        repository.refresh(forceReload)
    }
}
