package app.applicationdetail

import androidx.lifecycle.LiveData
import app.extensions.doAsync
import app.filters.HiringFilterOption
import com.syrero.bamboodata.BaseApplication
import com.syrero.hiring_library.HiringDatabase

/**
 * Candidate status filter chosen per job (table ApplicationFilterData). The all-jobs list is kept
 * under [JobSortKey.noJobId].
 */
interface ApplicationFilterDataAccess {
    fun deleteAll()

    fun observeByJobId(jobId: Int): LiveData<FilterData>

    fun insert(filterData: FilterData)

    fun getByJobId(jobId: Int): FilterData?

    companion object {
        /**
         * Status group shown when nothing has been chosen.
         */
        private const val DEFAULT_FILTER_CODE = "ACTIVE"

        private val dao: ApplicationFilterDataAccess
            get() = HiringDatabase.getInstance(BaseApplication.getInstance()).getCandidateDao()

        private fun keyFor(jobId: String?): Int = (jobId ?: JobSortKey.noJobId).toInt()

        /**
         * The default filter of the job.
         */
        fun getFilter(jobId: String?): FilterData = FilterData(keyFor(jobId), DEFAULT_FILTER_CODE, true)

        /**
         * The stored filter of the job, or the default. Reads the database.
         */
        fun getFilters(jobId: String?): FilterData = dao.getByJobId(keyFor(jobId)) ?: getFilter(jobId)

        /**
         * True when the filter narrows nothing beyond the default.
         */
        fun isEmpty(filterData: FilterData?): Boolean =
            filterData == null || (filterData.code == DEFAULT_FILTER_CODE && filterData.isFilterGroup)

        fun getFilterDataLiveData(jobId: String?): LiveData<FilterData> = dao.observeByJobId(keyFor(jobId))

        /**
         * Stores the option for the job; null stores the default.
         */
        fun selectFilter(filterOption: HiringFilterOption?, jobId: String?) {
            val filterData = filterOption?.let { FilterData(keyFor(jobId), it.code, it.isFilterGroup) }
                ?: getFilter(jobId)
            doAsync { dao.insert(filterData) }
        }
    }
}
