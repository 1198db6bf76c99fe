package app.candidate.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CandidateDetailViewModelFactory(
    private val applicationId: Int
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Returns a CandidateDetailViewModel for the stored application id, whatever class is
     * requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = CandidateDetailViewModel(applicationId) as T

}
