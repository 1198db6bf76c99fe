/*
 * Shows, as a list, the applications that ApplicationListViewModel loads for the applicationId
 * passed in navigation arguments. onRestoreState hands that id to the view model, setupLifecycle
 * observes its applications LiveData against the view lifecycle, and onViewCreated sets the title
 * and asks the view model to load. Each non-null list that arrives replaces the recycler's
 * adapter.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info.alsoConsidered

import app.applications2.AlsoConsideredFragmentArgs
import app.applications2.ApplicationListAdapter
import app.applications2.ApplicationListViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.ats.Application
import com.syrero.hiring_library.databinding.BaseRecyclerWithoutRefreshBinding
import app.extensions.viewBoundLazy
import app.extensions.mainActivity
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources

class AlsoConsideredFragment : BaseFragment() {

	/**
	 * A getter, so each access asks ViewModelProvider again; the provider returns the same
	 * instance scoped to this fragment, so state persists between calls.
	 */
	private val viewModel: ApplicationListViewModel get() = ViewModelProvider(this)[ApplicationListViewModel::class.java]
	override fun getViewModel(): BaseViewModel = viewModel
	val navArgs: AlsoConsideredFragmentArgs by navArgs()
	private val binding by viewBoundLazy { BaseRecyclerWithoutRefreshBinding.bind(requireView()) }
	/**
	 * A null emission is ignored and leaves the previous adapter shown; every non-null list builds
	 * a fresh adapter.
	 */
	private val applicationsObserver = Observer<List<Application>?> { applications ->
		if (applications != null) {
			binding.recyclerView.adapter = ApplicationListAdapter(applications)
		}
	}

	override fun onRestoreState(savedInstanceState: Bundle?) {
		super.onRestoreState(savedInstanceState)

		// The id must reach the view model before loadApplications runs, or the load has nothing
		// to filter by.
		viewModel.setJobId(navArgs.applicationId)
	}

	override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
		super.setupLifecycle(viewLifecycleOwner)

		// Observing with the view lifecycle detaches the observer when the view is destroyed, so
		// binding is never touched without a view.
		viewModel.applications.observe(viewLifecycleOwner, applicationsObserver)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createContentView(LayoutIds.BASE_RECYCLER_WITHOUT_REFRESH, inflater, container)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		mainActivity?.setTitleText(requireContext().getString(StringResources.ALSO_CONSIDERED))
		// Runs on every view creation, so returning from the back stack reloads the list.
		viewModel.loadApplications()
	}
}
