/*
 * Shows the status filter list for one job's candidates inside the shared filter and sort screen.
 * The view model, keyed by the job id from the navigation arguments, supplies the list, and the
 * base fragment's summary observer renders it. The reset button is turned off before the view
 * exists, and the toolbar is restyled once the view is created.
 */
package com.syrero.hiring_library.candidates

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.applicationdetail.CandidateDetailViewModel
import app.applicationdetail.CandidateDetailViewModelFactory
import app.applications.CandidateStatusFilterFragmentArgs
import app.download.ResourceState
import com.syrero.bamboodata.controllers.CompanyController
import app.filters.FilterDisplayList
import com.syrero.hiring_library.filtersAndSorts.FilterSortFragment
import app.extensions.getDrawableResource
import hiring.navigation.IconRes
import app.extensions.mainActivity

class CandidateStatusFilterFragment : FilterSortFragment() {

    private val filterArgs by navArgs<CandidateStatusFilterFragmentArgs>()

    /**
     * A getter, so each access asks ViewModelProvider again, but the provider returns the view
     * model already stored for this fragment rather than a new one.
     */
    private val viewModel
        get() = ViewModelProvider(this, CandidateDetailViewModelFactory(filterArgs.jobId))
            .get(CandidateDetailViewModel::class.java)

    private fun setupToolbar() {
        mainActivity?.toolbar?.setTitle("Select Status")
        mainActivity?.toolbar?.setBackgroundColor(CompanyController.companyColor)
        mainActivity?.toolbar?.mainToolbar?.navigationIcon =
            getDrawableResource(IconRes.ARROW_BACK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanShowResetButton(false)
    }

    /**
     * Assumes secondaryState carries ResourceState<FilterDisplayList>. Observing with
     * viewLifecycleOwner stops updates once the view is destroyed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFragmentReady() {
        (viewModel.secondaryState as LiveData<ResourceState<FilterDisplayList>>)
            .observe(viewLifecycleOwner, getSummaryObserver())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
    }
}
