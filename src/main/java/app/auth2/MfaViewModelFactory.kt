/*
 * Builds a OneTimeCodeViewModel from the MFA request and the SMS-already-sent flag, and returns it
 * for any modelClass asked for.
 */
package app.auth2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrero.bamboodata.models.authentication.MfaRequest

class MfaViewModelFactory(private val request: MfaRequest, private val smsAlreadySent: Boolean = false)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OneTimeCodeViewModel(request, smsAlreadySent) as T
    }
}
