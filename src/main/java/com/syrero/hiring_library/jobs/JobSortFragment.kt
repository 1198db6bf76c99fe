/*
 * Hosts the job sort screen on top of FilterSortFragment. When the base class reports it is ready,
 * the fragment observes the sort options and feeds them to the base list observer. A reset clears
 * them in the view model after the base reset has run.
 */
package com.syrero.hiring_library.jobs

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.download.ResourceState
import com.syrero.bamboodata.sharedFunctionality.filter.FilterGroupItem
import com.syrero.hiring_library.filtersAndSorts.FilterSortFragment
import app.extensions.observeFresh
import hiring.filters.JobFilterSortViewModel
import hiring.navigation.StringResources

class JobSortFragment : FilterSortFragment() {

    companion object {
        /**
         * Creates a new instance of [JobSortFragment].
         */
        fun create(): JobSortFragment {
            return JobSortFragment()
        }
    }

    /**
     * Uses the default factory, so unlike JobFilterFragment no FilterSortType is passed in. The
     * instance is scoped to this fragment.
     */
    private val sortViewModel: JobFilterSortViewModel
        get() = ViewModelProvider(this).get(JobFilterSortViewModel::class.java)

    override fun getHeaderText(): String = getString(StringResources.jobSortHeader)

    override fun onFragmentReady() {
        // The unchecked cast gives the sort options the element type that getListObserver expects.
        @Suppress("UNCHECKED_CAST")
        (sortViewModel.getSortOptions() as LiveData<ResourceState<List<FilterGroupItem>>>)
            .observeFresh(this, getListObserver())
    }

    override fun onReset() {
        super.onReset()
        sortViewModel.resetSortOptions()
    }
}
