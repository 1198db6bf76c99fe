/*
 * Builds a CandidateDetailViewModel for the stored job id, whatever modelClass is asked for, and
 * casts it to T.
 */
package app.applicationdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CandidateDetailViewModelFactory(private val jobId: String?) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CandidateDetailViewModel(jobId) as T
    }
}
