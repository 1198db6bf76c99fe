/*
 * Loads the applications that duplicate a candidate and exposes them as LiveData. The caller sets
 * the id, then loadApplications starts the loading state and asks ApplicationDetailViewModel to
 * fetch the duplicates. Each emission of its duplicates is mapped into new LiveData, which ends
 * loading on success or on error and shows a generic alert on error.
 */
package app.candidates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.applicationdetail.ApplicationDetailViewModel
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.Application
import app.download.Status2

class DuplicateCandidateViewModel : BaseViewModel() {

    /**
     * applications reads this during construction, so the instance is created at once despite
     * lazy.
     */
    private val repository: ApplicationDetailViewModel by lazy {
        ApplicationDetailViewModel()
    }

    private var candidateId: String? = null

    /**
     * switchMap observes the source only while applications has active observers, so stopLoading
     * and alerts only run when it is observed. Any status other than SUCCESS or ERROR returns
     * LiveData with no value.
     */
    val applications: LiveData<List<Application>> = repository.duplicates.switchMap { h ->
        val mediatorLiveData = MutableLiveData<List<Application>>()
        when (h.status) {
            Status2.SUCCESS -> {
                val data = h.data
                if (data != null) {
                    mediatorLiveData.value = data
                }
                stopLoading()
            }
            Status2.ERROR -> {
                showAlert(ViewState.AlertState.GenericErrorAlert())
                stopLoading()
            }
            else -> {}
        }
        mediatorLiveData
    }

    fun setCandidateId(newCandidateId: String?) {
        candidateId = newCandidateId
    }

    fun loadApplications() {
        startLoading()
        // A null id is passed on if setCandidateId was not called first.
        repository.loadDuplicates(candidateId)
    }

}
