package hiring.filters

import androidx.lifecycle.LiveData
import app.extensions.doAsync
import app.filters.HiringFilterOption
import com.syrero.bamboodata.BaseApplication
import com.syrero.hiring_library.HiringDatabase
import com.syrero.hiring_library.filtersAndSorts.FilterSortType

/**
 * Job status filters (table JobOpeningFilterData), keyed by the ordinal of the [FilterSortType].
 */
abstract class FilterDao {
    abstract fun insert(filterOption: FilterOption)

    abstract fun getByType(filterType: Int): FilterOption?

    abstract fun observeByType(filterType: Int): LiveData<FilterOption?>

    abstract fun deleteAllStates()

    companion object {
        private val dao: FilterDao
            get() = HiringDatabase.getInstance(BaseApplication.getInstance()).getFilterDao()

        /**
         * Status group shown when nothing has been chosen: the job openings list starts with the draft
         * and open jobs, the candidates list with candidates of all jobs.
         */
        private fun defaultCode(filterType: FilterSortType): String =
            if (filterType == FilterSortType.JobOpenings) "DRAFT_AND_OPEN" else "ALL"

        /**
         * The default filter of the list.
         */
        fun loadFilter(filterType: FilterSortType): FilterOption =
            FilterOption(filterType.ordinal, defaultCode(filterType), true)

        /**
         * The stored filter of the list, or the default. Reads the database.
         */
        fun getFilterOption(filterType: FilterSortType): FilterOption =
            dao.getByType(filterType.ordinal) ?: loadFilter(filterType)

        /**
         * True when the filter narrows nothing beyond the default.
         */
        fun isEmpty(filterOption: FilterOption?): Boolean =
            filterOption == null || FilterSortType.values().any { type ->
                type.ordinal == filterOption.filterType && loadFilter(type).let {
                    it.filterId == filterOption.filterId && it.isFilterGroup == filterOption.isFilterGroup
                }
            }

        fun observeFilterData(filterType: FilterSortType): LiveData<FilterOption?> =
            dao.observeByType(filterType.ordinal)

        /**
         * Stores the option for the list; null stores the default.
         */
        fun updateFilter(filterOption: HiringFilterOption?, filterType: FilterSortType) {
            val option = filterOption?.let { FilterOption(filterType.ordinal, it.code, it.isFilterGroup) }
                ?: loadFilter(filterType)
            doAsync { dao.insert(option) }
        }
    }
}
