/*
 * Creates the filter and sort view model with the stored filter type, whatever class is requested,
 * so the unchecked cast relies on callers asking for that view model.
 */
package hiring.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrero.hiring_library.filtersAndSorts.FilterSortType

internal class JobFilterSortViewModelFactory(private val filterType: FilterSortType) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return JobFilterSortViewModel(filterType) as T
    }
}
