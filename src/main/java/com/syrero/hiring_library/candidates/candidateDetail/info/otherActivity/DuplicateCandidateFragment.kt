/*
 * Shows a list of applications for one candidate in a recycler view. The application id from the
 * navigation arguments is handed to DuplicateCandidateViewModel in onRestoreState. onViewCreated
 * sets the screen title and asks the view model to load. The applications LiveData, observed in
 * setupLifecycle, then fills the list.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info.otherActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.candidates.DuplicateCandidateAdapter
import app.candidates.DuplicateCandidateFragmentArgs
import app.candidates.DuplicateCandidateViewModel
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.ats.Application
import com.syrero.hiring_library.databinding.BaseRecyclerWithoutRefreshBinding
import app.extensions.viewBoundLazy
import app.extensions.mainActivity
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources

class DuplicateCandidateFragment : BaseFragment() {
    val navArgs: DuplicateCandidateFragmentArgs by navArgs()
    /**
     * Binds to the already-inflated root, so it can only be read once the view exists; requireView
     * throws before then.
     */
    private val binding by viewBoundLazy { BaseRecyclerWithoutRefreshBinding.bind(requireView()) }
    /**
     * Looked up on every access, but ViewModelProvider keeps one instance per owner, so the id set
     * here and the loaded list stay in the same object.
     */
    private val viewModel: DuplicateCandidateViewModel
        get() = ViewModelProvider(this).get(DuplicateCandidateViewModel::class.java)
    /**
     * Each emitted list installs a brand-new adapter rather than updating the existing one.
     */
    private val candidatesObserver = Observer<List<Application>> {
        binding.recyclerView.adapter = DuplicateCandidateAdapter(it)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)

        // The loading done in onViewCreated uses this id.
        viewModel.setCandidateId(navArgs.applicationId)
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)

        // Tied to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment lives on.
        viewModel.applications.observe(viewLifecycleOwner, candidatesObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    = createContentView(LayoutIds.base_recycler_without_refresh, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity?.setTitleText(requireContext().getString(StringResources.duplicate_candidates))

        viewModel.loadApplications()
    }
}
