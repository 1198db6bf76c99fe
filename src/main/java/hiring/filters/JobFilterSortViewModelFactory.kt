package hiring.filters

import androidx.lifecycle.M_2
import androidx.lifecycle.P_2
import com.syrero.hiring_library.filtersAndSorts.FilterSortType

internal class JobFilterSortViewModelFactory(private val filterType: FilterSortType) : P_2.d_2() {
    /**
     * modelClass is ignored. Every request yields a JobFilterSortViewModel for this filter type.
     */
    override fun <T : M_2?> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return JobFilterSortViewModel(filterType) as T
    }
}
