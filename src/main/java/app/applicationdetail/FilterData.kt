package app.applicationdetail

import app.filters.IFilterData

/**
 * Holds fixed values; jobId is reachable only through this class, not through IFilterData.
 */
class FilterData(private val jobId: Int, private val filterId: String, private val isFilterGroup: Boolean) : IFilterData {
    override fun getFilterId(): String {
        return filterId
    }

    override fun isFilterGroup(): Boolean {
        return isFilterGroup
    }

    fun getJobId(): Int {
        return jobId
    }
}
