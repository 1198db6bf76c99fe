/*
 * Each create call builds a new ComposeEmailViewModel from the four values stored in the factory,
 * whatever modelClass names. The cast to T is unchecked.
 */
package app.email2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ComposeEmailViewModelFactory(
    private val displayName: String?,
    private val email: String?,
    private val subject: String?,
    private val applicationId: String?
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ComposeEmailViewModel(displayName, email, subject, applicationId) as T
    }
}
