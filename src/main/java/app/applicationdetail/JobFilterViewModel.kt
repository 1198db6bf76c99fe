/*
 * Supplies filter display state for one job, or for none when jobId is null, from a
 * FilterOptionsLiveData fetch and the job's stored filter selection. Selections are written
 * through ApplicationFilterDataAccess and come back through filterData, whose updates enable
 * posting and call postIfReady. The default option is rebuilt from the stored filter on every
 * read.
 */
package app.applicationdetail

import androidx.lifecycle.LiveData
import app.filters.FilterDisplayLiveData
import app.filters.HiringFilterOption
import app.filters.FilterData as IFilterData

class JobFilterViewModel(private val jobId: String?) : FilterDisplayLiveData(FilterOptionsLiveData()) {
    private val filterData: LiveData<IFilterData?> =
        ApplicationFilterDataAccess.getFilterDataLiveData(jobId) as LiveData<IFilterData?>
    init {

        // selectedOptionLiveData resolves to filterData, which is already set here because its
        // initializer is declared above this init block.
        addSource(selectedOptionLiveData) {
            postEnabled = true
            postIfReady()
        }
    }
    override fun onFilterSelected(filterOption: HiringFilterOption?) {
        ApplicationFilterDataAccess.selectFilter(filterOption, jobId)
    }

    override val selectedOptionLiveData: LiveData<IFilterData?>
        get() = filterData

    override val defaultOption: HiringFilterOption
        get() {
            // Read from ApplicationFilterDataAccess each time, so the default follows the latest
            // stored selection.
            val filterData = ApplicationFilterDataAccess.getFilter(jobId)
            return HiringFilterOption(
                filterData.getFilterId(),
                "",
                filterData.isFilterGroup,
                this
            )
        }
}
