/*
 * Adapts a job id and filter id to the app.filters FilterData interface, reporting the filter id
 * as its code.
 */
package app.applicationdetail

import app.filters.FilterData as IFilterData

class FilterData(private val jobId: Int, private val filterId: String, override val isFilterGroup: Boolean) : IFilterData {
    override val code: String
        get() = filterId

    fun getFilterId(): String {
        return filterId
    }

    fun getJobId(): Int {
        return jobId
    }
}
