/*
 * Loads the applications for a job and exposes them as LiveData. setJobId stores the id and
 * loadApplications starts the request. Each status update from the detail view model then becomes
 * list data, an alert, or nothing.
 */
package app.applications2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.applicationdetail.ApplicationDetailViewModel
import app.download.Status2
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.Application

class ApplicationListViewModel : BaseViewModel() {

    private val repository by lazy { ApplicationDetailViewModel() }
    private var jobId: String? = null

    /**
     * switchMap returns a fresh LiveData for each status emission. Only SUCCESS with non-null data
     * posts a list, so after an error observers get no value while loading still stops.
     */
    val applications: LiveData<List<Application>> = repository.alsoConsidered.switchMap { it ->
        val returnLiveData = MutableLiveData<List<Application>>()

        when (it.status) {
            Status2.SUCCESS -> {
                it.data?.let { it1 -> returnLiveData.postValue(it1) }
                stopLoading()
            }
            Status2.ERROR -> {
                showAlert(ViewState.AlertState.GenericErrorAlert())
                stopLoading()
            }
            else -> {}
        }
        return@switchMap returnLiveData
    }

    fun setJobId(jobId: String?) {
        this.jobId = jobId
    }

    /**
     * jobId stays null unless setJobId ran first, and it is passed on as it is.
     */
    fun loadApplications() {
        setEmptyStateVisible(false)
        repository.loadAlsoConsidered(jobId)
    }

}
