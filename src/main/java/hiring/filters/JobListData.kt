package hiring.filters

import app.filters.FilterAndSortState
import com.syrero.bamboodata.models.ats.JobInfo
import java.io.Serializable

/**
 * A loaded job openings list with the filter and sort selection that produced it.
 */
data class JobListData(val jobs: List<JobInfo>, val filterAndSortState: FilterAndSortState) : Serializable
