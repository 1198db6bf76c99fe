package app.auth2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrero.bamboodata.models.authentication.CountryPhoneCode

/**
 * Filters the country code list by the search query. Search mode and query live here so they
 * survive the view being recreated.
 */
class CountrySearchViewModel(private val countries: List<CountryPhoneCode>) : ViewModel() {

    private val mutableFilteredCountries = MutableLiveData(countries)
    val filteredCountries: LiveData<List<CountryPhoneCode>> = mutableFilteredCountries

    var isSearching = false
        private set

    private var currentQuery = ""
    val query: String
        get() = currentQuery

    fun setQuery(text: String) {
        isSearching = true
        currentQuery = text
        refreshFilter()
    }

    /**
     * Matches the country name or its code, ignoring case; an empty query shows every country.
     */
    fun refreshFilter() {
        isSearching = true
        mutableFilteredCountries.value = if (currentQuery.isEmpty()) {
            countries
        } else {
            countries.filter {
                it.text?.contains(currentQuery, ignoreCase = true) == true ||
                        it.value?.contains(currentQuery, ignoreCase = true) == true
            }
        }
    }

    fun clearSearch() {
        isSearching = false
        currentQuery = ""
        mutableFilteredCountries.value = countries
    }
}
