package app.filters

import app.applicationdetail.FilterData as ApplicationFilterData
import app.applicationdetail.ApplicationFilterDataAccess
import hiring.filters.FilterDao
import hiring.filters.FilterOption
import java.io.Serializable

/**
 * Represents the current filter and sort state.
 *
 * Converts the selected filter and sort options from the user to integers or custom filter options.
 *
 * @property sortId The ID of the selected sort option.
 * @property jobFilterData The selected job filter option.
 * @property applicationFilterData The selected application filter option.
 */
class FilterAndSortState(
    val sortId: String,
    private val jobFilterData: FilterOption?,
    private val applicationFilterData: ApplicationFilterData?,
) : Serializable {

    /**
     * The two properties use opposite takeIf conditions, so at most one of applicationId and
     * selectedApplicationValue is non-null. A non-numeric code gives null, e.g. "12" gives 12 and
     * "x" gives null.
     */
    val applicationId: Int? = applicationFilterData
        ?.takeIf { !it.isFilterGroup }
        ?.code?.toIntOrNull()
    val selectedApplicationValue: String? = applicationFilterData
        ?.takeIf { it.isFilterGroup }
        ?.code
    /**
     * Unlike jobId and selectedJobValue, this keeps the filterId whether or not the option is a
     * group.
     */
    val jobValue: String? = jobFilterData?.filterId
    val jobId: Int? = jobFilterData
        ?.takeIf { !it.isFilterGroup }
        ?.filterId
        ?.toIntOrNull()
    val selectedJobValue: String? = jobFilterData
        ?.takeIf { it.isFilterGroup }
        ?.filterId

    /**
     * Compares two filter/sort states for selection values. Not all fields are compared.
     */
    fun isSameSelection(filterAndSortState: FilterAndSortState): Boolean {
        // The derived values all follow from the code, filterId and group flags, so these checks
        // are enough. Two null options compare as equal.
        return sortId == filterAndSortState.sortId
                && jobFilterData?.filterId == filterAndSortState.jobFilterData?.filterId
                && jobFilterData?.isFilterGroup == filterAndSortState.jobFilterData?.isFilterGroup
                && applicationFilterData?.code == filterAndSortState.applicationFilterData?.code
                && applicationFilterData?.isFilterGroup == filterAndSortState.applicationFilterData?.isFilterGroup
    }

    /**
     * Gets the count of the active filters selected by user.
     */
    fun getActiveFilterCount(): Int {
        // Each of the two filters counts at most once, so the result ranges from 0 to 2.
        var activeFilters = 0
        if (!ApplicationFilterDataAccess.isEmpty(applicationFilterData)) {
            activeFilters++
        }
        if (!FilterDao.isEmpty(jobFilterData)) {
            activeFilters++
        }
        return activeFilters
    }
}
