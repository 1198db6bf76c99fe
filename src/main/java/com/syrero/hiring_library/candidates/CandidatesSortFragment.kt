/*
 * Shows sort options for candidates, either for one job or for all jobs, on top of
 * FilterSortFragment. onCreate reads the job id from the arguments or the saved state and passes
 * it to CandidateDetailViewModelFactory. That view model's list state feeds the base class's list
 * observer once the fragment is ready, and a reset reloads the list.
 */
package com.syrero.hiring_library.candidates

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.applicationdetail.CandidateDetailViewModel
import app.applicationdetail.CandidateDetailViewModelFactory
import app.download.ResourceState
import com.syrero.bamboodata.sharedFunctionality.filter.FilterGroupItem
import com.syrero.hiring_library.filtersAndSorts.FilterSortFragment
import app.extensions.observeFresh
import hiring.navigation.StringResources

/**
 * Fragment with the sort options for candidates, optionally of a single job
 */
internal class CandidatesSortFragment : FilterSortFragment() {

    /**
     * The factory is used only when this fragment has no view model yet, so jobId must be set in
     * onCreate before the first access.
     */
    private val viewModel: CandidateDetailViewModel
        get() = ViewModelProvider(this, CandidateDetailViewModelFactory(jobId)).get(CandidateDetailViewModel::class.java)

    private var jobId: String? = null

    companion object {

        private val JOB_ID_KEY = "jobId"

        /**
         * Arguments are always set, even when jobId is null, in which case onCreate falls back to
         * the saved bundle.
         */
        fun newInstance(jobId: String?) = CandidatesSortFragment().apply {
            arguments = Bundle().also { it.putString(JOB_ID_KEY, jobId) }
        }
    }

    override fun getHeaderText(): String = getString(StringResources.candidatesSortTitle)

    override fun onFragmentReady() {
        // The unchecked cast requires listState's items to implement FilterGroupItem.
        @Suppress("UNCHECKED_CAST")
        (viewModel.listState as LiveData<ResourceState<List<FilterGroupItem>>>).observeFresh(this, getListObserver())
    }

    override fun onReset() {
        super.onReset()
        viewModel.refreshList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jobId = arguments?.getString(JOB_ID_KEY) ?: savedInstanceState?.getString(JOB_ID_KEY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(JOB_ID_KEY, jobId)
    }
}
