package app.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.applicationdetail.ApplicationCommentsRepository
import app.download.ApiStatus
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.notes.HistoryWrapper

class HistoryViewModel : BaseViewModel() {

    /**
     * Used to get the repository
     */
    private val repository: ApplicationCommentsRepository by lazy {
        // Declared above historyLiveData, whose initializer reads it during
        // construction, so this delegate must already exist at that point.
        ApplicationCommentsRepository()
    }

    /**
     * Hold the live data for the application history
     */
    private val historyLiveData: LiveData<List<HistoryWrapper>> = repository.applicationHistoryData.switchMap {
        val data = MutableLiveData<List<HistoryWrapper>>()
        when (it?.status) {

            // If the call was successful, add the data and flag whether it was empty
            ApiStatus.SUCCESS ->  {

                // Add the data if available
                setEmptyStateVisible(it.data.isNullOrEmpty())
                it.data?.let { history ->
                    data.value = history
                }

                // Stop loading
                stopLoading()
            }

            // Failure calls get an error alert
            ApiStatus.ERROR -> {

                // Error querying for the application
                showAlert(ViewState.AlertState.GenericErrorAlert())

                // Stop loading
                stopLoading()
            }

            else -> {}
        }

        return@switchMap data
    }

    /**
     * Load the application history
     */
    fun loadHistory(applicationId: String, force: Boolean = false) {
        // The value stays null until a successful non-null result arrives, so without force a load
        // is skipped only once data has been delivered.
        if (force || historyLiveData.value == null) {
            startLoading()
            repository.loadApplicationHistory(applicationId)
        }
    }

    /**
     * Exposed live data
     */
    fun getHistory(): LiveData<List<HistoryWrapper>> {
        return historyLiveData
    }
}
