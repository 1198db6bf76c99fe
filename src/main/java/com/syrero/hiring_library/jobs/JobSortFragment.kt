package com.syrero.hiring_library.jobs

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.syrero.bamboodata.api.repositories.Resource
import com.syrero.bamboodata.sharedFunctionality.filter.IFilterSortDisplayOption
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
     * Scoped to this fragment with the default factory, so it is a separate instance from the one
     * JobFilterFragment builds with its own factory.
     */
    private val sortViewModel: JobFilterSortViewModel
        get() = ViewModelProvider(this).get(JobFilterSortViewModel::class.java)

    override val headerText: String
        get() = getString(StringResources.jobSortHeader)

    override fun onFragmentReady() {
        (sortViewModel.sortOptions as LiveData<Resource<List<IFilterSortDisplayOption>>?>)
            .observeFresh(this, listObserver)
    }

    override fun onReset() {
        // The base reset runs first, then the view model restores the default sort options.
        super.onReset()
        sortViewModel.resetSortOptions()
    }
}
