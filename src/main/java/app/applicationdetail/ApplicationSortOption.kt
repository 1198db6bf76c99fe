/*
 * Wraps a sort option with its selection state and sends clicks to the owning
 * ApplicationSortLiveData. A null or "-1" job id defaults to "last_updated", and any other job id
 * defaults to "created_date".
 */
package app.applicationdetail

import com.syrero.bamboodata.models.filtersAndSorts.SortOption
import app.filters.SortOptionItem

class ApplicationSortOption(
  sortOption: SortOption,
  selectedId: String,
  applicationSortOptionData: ApplicationSortLiveData
) :
  SortOptionItem(sortOption, selectedId) {

  private val sortData = applicationSortOptionData
  override fun onClick() {
    sortData.selectSortOption(this)
  }

  override fun isDefault() = id == sortFieldFor(sortData.jobId)

  companion object {
    fun sortFieldFor(jobId: String?) =
      if (jobId == null || jobId == JobSortKey.noJobId) {
        "last_updated"
      } else {
        "created_date"
      }
  }
}
