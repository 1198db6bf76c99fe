/*
 * Keeps the job openings sort id in a Cacheable under a fixed key, with a default id to fall back
 * to.
 */
package hiring.filters

import com.syrero.bamboodata.stores.Cacheable

internal object JobSortPreference {
    private val sortIdCache = Cacheable("jobListSortId", DEFAULT_SORT_ID)

    val defaultSortId = DEFAULT_SORT_ID
    var jobOpeningsSortId: String by sortIdCache

    fun resetToDefault() {
        jobOpeningsSortId = defaultSortId
    }

    private const val DEFAULT_SORT_ID = "created"
}
