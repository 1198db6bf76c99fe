/*
 * Lets the view model provider build CountrySearchViewModel with the country list, which a
 * no-argument factory could not pass to its constructor.
 */
package app.auth2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrero.bamboodata.models.authentication.CountryPhoneCode

class CountrySearchViewModelFactory(private val countries: List<CountryPhoneCode>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CountrySearchViewModel(countries) as T
    }
}
