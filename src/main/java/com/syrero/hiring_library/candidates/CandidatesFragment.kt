/*
 * Shows a paged list of job applications, limited to one job when a job id is passed in and
 * covering all candidates otherwise. The fragment asks CandidateStatusFilterViewModel to refresh
 * or load the next page. Results arrive through the candidates LiveData: page 1 replaces the
 * adapter, later pages append to it, and each delivery reports filter counts to the parent and
 * stops the load trace. Refresh requests arrive as one-shot OnceValue events from this view model
 * and from the parent's EventViewModel. The parent's primary event opens the filter and sort
 * screen only while this fragment is resumed, and the job id and selected filter are kept across
 * recreation in the saved-state bundle.
 */
package com.syrero.hiring_library.candidates

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.applicationdetail.ApplicationListData
import app.applications.ApplicationListAdapter
import app.applications.CandidateStatusFilterViewModel
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.hiring_library.databinding.CandidatesFragmentBinding
import com.syrero.hiring_library.filtersAndSorts.FilterSortType
import com.syrero.hiring_library.home.HomeDirections
import com.syrero.hiring_library.home.HomeFragment
import com.syrero.hiring_library.jobs.jobDetails.JobDetailFragment
import com.google.firebase.perf.FirebasePerformance
import app.analytics2.EndlessScrollListener
import app.analytics2.OnceValue
import app.emptystate.EmptyStateConfig
import app.extensions.viewBoundLazy
import app.filters.EventViewModel
import app.filters.FilterAndSortState
import app.filters.FilterCountListener
import hiring.navigation.HiringNavDirections
import hiring.navigation.IconRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import app.jobs.detail.JobJobDetailFragmentDirections

/**
 * Fragment listing candidates, either for a single job or for all jobs
 */
internal class CandidatesFragment : BaseFragment() {

    /**
     * Binds to the view lazily, so it is only usable while the fragment has a view; requireView()
     * throws if it is read before the view exists.
     */
    private val binding by viewBoundLazy { CandidatesFragmentBinding.bind(requireView()) }

    /**
     * Scoped to the parent fragment when there is one, so the parent and this fragment share one
     * EventViewModel; without a parent it falls back to this fragment's own scope.
     */
    private val parentViewModel: EventViewModel
        get() = ViewModelProvider(parentFragment ?: this).get(EventViewModel::class.java)

    /**
     * Each read goes through ViewModelProvider, which returns the instance it already stores for
     * this fragment, so query, selectedFilter and page outlive configuration changes.
     */
    private val viewModel: CandidateStatusFilterViewModel
        get() = ViewModelProvider(this).get(CandidateStatusFilterViewModel::class.java)

    /**
     * Started in onAttach and stopped in filterObserver when candidate data arrives.
     */
    private val loadTrace = FirebasePerformance.getInstance().newTrace("screen_candidates_load")

    /**
     * Runs on every candidates delivery. The "currentFilterCount" entry defaults to 0 when the
     * data or the key is missing, and it is passed to the parent along with the number of active
     * filters; the parent must implement FilterCountListener.
     */
    private val filterObserver = Observer<ApplicationListData?> { applicationList ->
        val fragment = applicationList?.applicationStatusCounts?.get("currentFilterCount") ?: 0
        val parent = parentFragment as FilterCountListener
        parent.onFilterCountsChanged(
            this,
            viewModel.selectedFilter?.getActiveFilterCount() ?: 0,
            fragment,
        )

        // Pages above 1 are appended to the existing adapter, while page 1 builds a new adapter,
        // so a refresh replaces the list instead of adding to it; a null list appends nothing or
        // shows an empty list.
        if (viewModel.page > 1) {
            (binding.list.adapter as ApplicationListAdapter).addApplications(applicationList?.applications ?: listOf())
        } else {
            val list = applicationList?.applications?.toMutableList() ?: mutableListOf()
            // The click target depends on the hosting parent: HomeFragment and JobDetailFragment
            // each use their own navigation action, and any other parent ignores the click. A
            // missing application id is sent as -1.
            binding.list.adapter = ApplicationListAdapter(list) { application ->
                val parentFragment = parentFragment
                if (parentFragment is HomeFragment) {
                    findNavController().navigate(
                        HomeDirections.createCandidateDetailAction(
                            application.id ?: -1,
                            application.applicant?.displayName,
                        ),
                    )
                }

                if (parentFragment is JobDetailFragment) {
                    findNavController().navigate(
                        JobJobDetailFragmentDirections.actionJobDetailToCandidateDetail(
                            application.id ?: -1,
                            application.applicant?.displayName,
                        ),
                    )
                }
            }
        }

        hideLoading()
        loadTrace.stop()
    }

    /**
     * takeOnce lets each event be handled a single time, so LiveData replaying its last value to a
     * new observer does not trigger a second forced refresh.
     */
    private val refreshObserver = Observer<OnceValue<Unit>> {
        if (it.takeOnce() != null) refresh(true)
    }

    /**
     * With a query set, the filter screen opens in job-candidates mode with that job id; otherwise
     * it opens in all-candidates mode with a null id.
     */
    private val filterNavigationObserver = Observer<OnceValue<Unit>> {
        if (it.takeOnce() != null) {
            viewModel.query?.run {
                findNavController().navigate(
                    HiringNavDirections.actionToFilterSort(
                        FilterSortType.JobCandidates,
                        this,
                    ),
                )
            } ?: findNavController().navigate(
                HiringNavDirections.actionToFilterSort(
                    FilterSortType.Candidates,
                    null,
                ),
            )
        }
    }

    companion object {
        /**
         * Without a jobId no arguments are set, so onRestoreState finds no id and the list covers
         * all candidates.
         */
        fun newInstance(jobId: String? = null): CandidatesFragment {
            val fragment = CandidatesFragment()
            if (jobId != null) {
                fragment.arguments = Bundle().apply { putString("jobIdKey", jobId) }
            }
            return fragment
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // Arguments take priority over the saved bundle, and both use the "jobIdKey" key written
        // by newInstance and onSaveInstanceState.
        viewModel.query = arguments?.getString("jobIdKey") ?: savedInstanceState?.getString("jobIdKey")
        viewModel.selectedFilter = savedInstanceState?.run {
            // The typed getSerializable exists from API 33 (TIRAMISU) on, and older versions use
            // the deprecated untyped call; the safe cast turns a missing or mismatched value into
            // a null filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("filterAndSortState", FilterAndSortState::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("filterAndSortState")
            } as? FilterAndSortState
        }
        // A restored filter forces a refresh so the list matches it; otherwise only the non-forced
        // load from onViewCreated runs.
        if (viewModel.selectedFilter != null) refresh(true)
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Bound to the view lifecycle, so observers are dropped when the view is destroyed and not
        // duplicated when it is recreated; results and the parent's secondary event share
        // refreshObserver.
        viewModel.candidates.observe(viewLifecycleOwner, filterObserver)
        viewModel.results.observe(viewLifecycleOwner, refreshObserver)
        parentViewModel.secondaryLiveData.observe(viewLifecycleOwner, refreshObserver)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun refresh(force: Boolean) {
        viewModel.refresh(force)
    }

    /**
     * A filtered message is shown whenever any filter is active. Otherwise the job message is used
     * when query is non-empty and the general one when it is not; for example, no filters with
     * query "12" gives the job candidates title.
     */
    override fun getEmptyStateConfig(): EmptyStateConfig {
        var mainString: String = getString(StringResources.candidatesFilteredEmptyTitle)
        var subString: String = getString(StringResources.candidatesFilteredEmptyMessage)

        if ((viewModel.selectedFilter?.getActiveFilterCount() ?: 0) == 0) {
            if (viewModel.query != null && viewModel.query?.isNotEmpty() == true) {
                mainString = getString(StringResources.jobCandidatesEmptyTitle)
                subString = getString(StringResources.jobCandidatesEmptyMessage)
            } else {
                mainString = getString(StringResources.candidatesEmptyTitle)
                subString = getString(StringResources.candidatesEmptyMessage)
            }
        }

        return EmptyStateConfig(
            title = mainString,
            subtitle = subString,
            iconId = IconRes.emptyCandidates,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadTrace.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createContentView(LayoutIds.candidatesFragment, inflater, container)

    override fun onPause() {
        super.onPause()
        // Removed here and added in onResume, so the filter navigation event is acted on only
        // while this fragment is resumed.
        parentViewModel.primaryLiveData.removeObserver(filterNavigationObserver)
    }

    override fun onResume() {
        super.onResume()
        parentViewModel.primaryLiveData.observe(viewLifecycleOwner, filterNavigationObserver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("jobIdKey", viewModel.query)
        outState.putSerializable("filterAndSortState", viewModel.selectedFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadMore requests the next page, and its results come back through filterObserver, which
        // appends them once page is above 1.
        LinearLayoutManager(context).also { linearLayoutManager ->
            binding.list.layoutManager = linearLayoutManager
            binding.list.addOnScrollListener(
                object : EndlessScrollListener(linearLayoutManager) {
                    override fun isLoading(): Boolean = viewModel.paginationComplete

                    override fun isLastPage(): Boolean = binding.refreshLayout.isRefreshing

                    override fun loadMore() {
                        viewModel.loadNextPage()
                    }
                },
            )
        }
        // The initial load after the view is created is not forced.
        refresh(false)
    }

    override val refreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout
}
