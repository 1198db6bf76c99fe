/*
 * Wraps a sort option for the job list. A click saves this item's id and posts the shared list
 * again with the selection updated. The item counts as default when its id is the default sort id.
 */
package hiring.filters

import androidx.lifecycle.MutableLiveData
import app.download.ResourceState
import app.filters.SortOptionItem as FilterSortOptionItem
import com.syrero.bamboodata.models.filtersAndSorts.SortOption

internal class SortOptionItem(
    sortOption: SortOption,
    selectedId: String,
    private val jobSortOptionData: MutableLiveData<ResourceState<List<SortOptionItem>>>
) : FilterSortOptionItem(
    sortOption,
    selectedId
) {
    override fun onClick() {
        JobOpeningsRepository.markSelectedSortOptions(id, jobSortOptionData)
    }

    override fun isDefault(): Boolean {
        return id == JobSortPreference.defaultSortId
    }
}
