/*
 * Loads a candidate's email summary through a lazily created repository and exposes it as
 * LiveData. An error response shows an alert, and an empty response shows the empty state. refresh
 * calls fetch only when forced or when no summary has been delivered yet. fetch asks the
 * repository to load emails for candidateId. Each result then arrives through the repository's
 * summary stream, which switchMap turns into a new LiveData per response.
 */
package app.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.download.ApiStatus
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ViewState
import com.syrero.bamboodata.models.ats.CandidateEmailsPeopleSummary
import com.syrero.bamboodata.models.ats.CandidateEmailsSummary

class CandidateEmailsViewModel : BaseViewModel() {
    private val repository by lazy(RepositoryFactory)
    var candidateId: String? = null
    var peopleSummary: CandidateEmailsPeopleSummary? = null

    /**
     * summaryLiveData.value stays null until a non-empty summary is emitted, so refresh(false)
     * keeps fetching after errors or empty results.
     */
    fun refresh(force: Boolean) {
        if (force || summaryLiveData.value == null) fetch()
    }

    fun fetch() {
        repository.loadEmails(candidateId)
    }

    /**
     * Property initializers run in order, so repository is created here at construction. Each
     * response builds a new MutableLiveData that is set only for a non-empty summary, so errors
     * and empty lists emit nothing.
     */
    val summaryLiveData: LiveData<CandidateEmailsSummary> = repository.getEmailsSummary().switchMap { response ->
        MutableLiveData<CandidateEmailsSummary>().also { result ->
            when (response.status) {
                // Only ERROR and SUCCESS are handled. Any other status leaves result unset.
                ApiStatus.ERROR -> {
                    showAlert(ViewState.AlertState.GenericErrorAlert())
                    stopLoading()
                }
                ApiStatus.SUCCESS -> {
                    // This stays false when response.data is null, so the check below shows the
                    // empty state for a missing body as well.
                    var addRecyclerViewToView = false
                    response.data?.also { summary ->
                        addRecyclerViewToView = true
                        // A null or empty list calls setEmptyStateVisible(true) and leaves result
                        // unset.
                        if (summary.result.isNullOrEmpty()) {
                            setEmptyStateVisible(true)
                        } else {
                            setEmptyStateVisible(false)
                            result.value = summary
                        }
                    }
                    if (!addRecyclerViewToView) {
                        setEmptyStateVisible(true)
                    }
                }
            }
        }
    }
}
