/*
 * Builds a PhoneVerificationViewModel around the given MfaRequest; whatever class is requested,
 * that one type is returned through an unchecked cast.
 */
package app.auth2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrero.bamboodata.models.authentication.MfaRequest

class PhoneVerificationViewModelFactory(private val request: MfaRequest) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PhoneVerificationViewModel(request) as T
    }
}
