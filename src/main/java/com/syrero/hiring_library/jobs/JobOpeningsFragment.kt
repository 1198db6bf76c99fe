/*
 * Shows the job openings list and keeps it in step with view models shared with the parent
 * fragment. JobOpeningsViewModel is scoped to this fragment, while EventViewModel and
 * SearchViewModel are scoped to the parent when there is one. That shared scope is how events pass
 * between this fragment and its siblings. Loads flow from refresh into the view model, then back
 * through jobsObserver into onJobsLoaded. onJobsLoaded rebuilds the adapter, reports counts to the
 * parent and ends the Firebase load trace begun in onAttach. Filter-navigation events are only
 * observed between onResume and onPause, whereas the other observers are registered once in
 * setupLifecycle.
 */
package com.syrero.hiring_library.jobs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.hiring_library.databinding.JobOpeningsFragmentBinding
import com.syrero.hiring_library.filtersAndSorts.FilterSortType
import com.syrero.hiring_library.filtersAndSorts.IFilterSortFooterHolder
import com.syrero.hiring_library.home.HomeDirections
import com.syrero.hiring_library.home.HomeFragment
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import app.emptystate.EmptyStateConfig
import app.analytics2.OnceValue
import app.extensions.viewBoundLazy
import app.filters.EventViewModel
import hiring.filters.JobListData
import app.jobs.ui.JobOpeningsAdapter
import app.jobs.ui.JobOpeningsViewModel
import hiring.navigation.HiringNavDirections
import hiring.navigation.IconRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import app.hiring.search.SearchViewModel

class JobOpeningsFragment : BaseFragment() {

    companion object {
        fun create(): JobOpeningsFragment {
            return JobOpeningsFragment()
        }
    }

    /**
     * Binds lazily to the existing root view, so it is only usable once onCreateView has returned
     * a view.
     */
    private val binding by viewBoundLazy { JobOpeningsFragmentBinding.bind(requireView()) }

    /**
     * Observers are held as fields so the same instance can be passed to removeObserver. Only
     * navigateObserver is actually removed, in onPause.
     */
    private val jobsObserver = Observer<JobListData?> { jobData -> onJobsLoaded(jobData) }
    private val forbiddenObserver = Observer<Boolean> { onFilterVisibilityChanged(it) }
    private val stopRefreshObserver = Observer<Unit> { onLoadingFinished(it) }
    private val navigateObserver = Observer<OnceValue<Unit>> { onFilterRequested(it) }
    private val showLoadingObserver = Observer<OnceValue<Unit>> { onLoadingStarted(it) }

    /**
     * Started in onAttach and stopped in onJobsLoaded, so it covers the time from attach until a
     * job list is delivered.
     */
    private val loadTrace = Firebase.performance.newTrace("screen_job_openings_load")

    /**
     * With a parent fragment, this resolves to the parent's shared EventViewModel; without one, it
     * falls back to a copy scoped to this fragment.
     */
    private val parentViewModel: EventViewModel
        get() {
            val owner = parentFragment ?: this
            return ViewModelProvider(owner).get(EventViewModel::class.java)
        }

    private val filterViewModel: SearchViewModel
        get() {
            val owner = parentFragment ?: this
            return ViewModelProvider(owner).get(SearchViewModel::class.java)
        }

    private val viewModel: JobOpeningsViewModel
        get() = ViewModelProvider(this).get(JobOpeningsViewModel::class.java)

    /**
     * A secondaryLiveData event forces a reload. A refreshEvent from the search view model
     * triggers a non-forced reload.
     */
    override fun setupLifecycle(owner: LifecycleOwner) {
        super.setupLifecycle(owner)
        viewModel.jobsLiveData.observe(owner, jobsObserver)
        viewModel.forbiddenLiveData.observe(owner, forbiddenObserver)
        filterViewModel.refreshEvent.observe(owner, stopRefreshObserver)
        parentViewModel.secondaryLiveData.observe(owner, showLoadingObserver)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun refresh(force: Boolean) {
        viewModel.reload(force)
    }

    override fun getEmptyStateConfig(): EmptyStateConfig {
        // The message is the same in both cases; only the title depends on whether filters are
        // active.
        var title = requireContext().getString(StringResources.noFilteredJobsTitle)
        var message = requireContext().getString(StringResources.noJobsMessage)
        // Without active filters the list is simply empty
        if ((viewModel.filter?.getActiveFilterCount() ?: 0) == 0) {
            title = requireContext().getString(StringResources.noJobsTitle)
            message = requireContext().getString(StringResources.noJobsMessage)
        }
        return EmptyStateConfig(
            title,
            message,
            IconRes.emptyJobsIcon,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadTrace.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentView(LayoutIds.jobOpeningsFragment, inflater, container)
    }

    override fun onPause() {
        super.onPause()

        // Detached while paused, so filter-navigation requests are only acted on by a resumed
        // fragment.
        parentViewModel.primaryLiveData.removeObserver(navigateObserver)
    }

    override fun onResume() {
        super.onResume()

        // Registering the same observer with the same owner again is allowed by LiveData, so
        // repeated resumes do not throw.
        parentViewModel.primaryLiveData.observe(viewLifecycleOwner, navigateObserver)
    }

    override val refreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first load is not forced; forcing only happens through the secondaryLiveData event.
        refresh(false)
    }

    private fun onFilterRequested(it: OnceValue<Unit>) {
        // Navigation only happens when takeOnce returns a non-null value.
        val event = it.takeOnce()

        if (event != null) {
            findNavController().navigate(
                HiringNavDirections.actionToFilterSort(
                    FilterSortType.JobOpenings,
                    null
                )
            )
        }
    }

    /**
     * The hard cast requires the parent fragment to implement IFilterSortFooterHolder. A null
     * jobData gives a display count of 0 and an empty list, so the empty state can still be shown.
     */
    private fun onJobsLoaded(jobData: JobListData?) {

        (parentFragment as IFilterSortFooterHolder).onFilterCountsChanged(
            fragment = this,
            filterCount = viewModel.filter?.getActiveFilterCount() ?: 0,
            displayCount = jobData?.jobs?.size ?: 0
        )

        // A new adapter is set on each load instead of updating the existing one. A job with a
        // null id is sent as -1, and navigation only happens when the parent is a HomeFragment.
        binding.recyclerView.adapter = JobOpeningsAdapter(
            jobData?.jobs ?: emptyList(),
            listener = { job ->
                val action = HomeDirections.createJobDetailAction(
                    jobId = job.id ?: -1,
                    jobTitle = job.title?.label
                )

                (parentFragment as? HomeFragment)?.findNavController()?.navigate(action)
            }
        )

        // Loading is hidden before the trace stops, and both happen on every delivery, not just
        // the first.
        hideLoading()
        loadTrace.stop()
    }

    private fun onLoadingStarted(it: OnceValue<Unit>) {
        val event = it.takeOnce()

        if (event != null) {
            refresh(true)
        }
    }

    /**
     * The Unit payload is ignored; any refreshEvent leads to a non-forced reload.
     */
    private fun onLoadingFinished(unit: Unit) {
        refresh(false)
    }

    /**
     * Relays forbiddenLiveData into the search view model's loading state. postValue delivers
     * asynchronously and can be called from any thread.
     */
    private fun onFilterVisibilityChanged(isLoading: Boolean) {
        filterViewModel.loadingState.postValue(isLoading)
    }

}
