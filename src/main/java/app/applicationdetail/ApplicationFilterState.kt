package app.applicationdetail

import app.filters.FilterDisplayList
import app.filters.HiringFilterOption

class ApplicationFilterState(
    private val candidateStatusData: FilterDisplayList,
    private val jobStatusData: FilterDisplayList?
) {

    private fun isCandidateIncomplete(): Boolean {
        // Incomplete here means any filter other than the default is selected.
        return !candidateStatusData.isDefaultFilterSelected()
    }

    private fun isJobIncomplete(): Boolean {
        // A missing job list counts as incomplete, so hasIncompleteStatus is true whenever no job
        // filter data exists.
        return jobStatusData == null || !jobStatusData.isDefaultFilterSelected()
    }

    /**
     * Determines if the combined status is incomplete.
     * @return true if either candidate or job status is incomplete, false otherwise.
     */
     fun hasIncompleteStatus(): Boolean {
        return isCandidateIncomplete() || isJobIncomplete()
    }

    /**
     * Returns the status to display in the chip.
     * Returns the candidate status filter.
     */
     fun getDisplayStatus(): HiringFilterOption {
        return candidateStatusData.getSelectedFilter()
    }
}
