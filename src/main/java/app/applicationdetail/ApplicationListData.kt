/*
 * Holds application status counts, the applications themselves and a pagination-complete flag
 * alongside the filter and sort state, serializable as one object.
 */
package app.applicationdetail

import app.filters.FilterAndSortState
import com.syrero.bamboodata.models.ats.Application
import java.io.Serializable

data class ApplicationListData(val applicationStatusCounts: Map<String, Int>?,
                               val applications: List<Application>?,
                               val paginationComplete: Boolean?,
                               val filterAndSortState: FilterAndSortState) : Serializable
