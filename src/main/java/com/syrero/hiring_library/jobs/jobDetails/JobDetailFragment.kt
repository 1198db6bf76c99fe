/*
 * Shows one job as two swipeable tabs, candidates and job info, under a tab strip with a filter
 * footer below. The job id and title come from saved state or the navigation arguments in
 * onRestoreState and are held on JobDetailViewModel. In onViewCreated the id is handed to
 * JobDetailPagerAdapter. Child fragments report filter counts through onFilterCountsChanged, which
 * passes them to FilterSortFooterController under the candidates-tab key. onDestroyView detaches
 * the tab mediator and drops the adapter and controller, so a recreated view builds them again.
 */
package com.syrero.hiring_library.jobs.jobDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.hiring_library.candidates.CandidatesFragment
import com.syrero.hiring_library.filtersAndSorts.IFilterSortFooterHolder
import com.syrero.hiring_library.databinding.JobDetailFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.extensions.viewBoundLazy
import app.filters.EventViewModel
import app.filters.FilterSortFooterController
import app.filters.FilterSortFooterInfo
import app.jobs.detail.JobDetailFragmentArgs
import app.jobs.detail.JobDetailViewModel
import hiring.navigation.IdRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import app.extensions.mainActivity

class JobDetailFragment : BaseFragment(), IFilterSortFooterHolder {
    val argsLazy by navArgs<JobDetailFragmentArgs>()
    override var filterController: FilterSortFooterController? = null
    private var tabMediator: TabLayoutMediator? = null
    private val binding by viewBoundLazy { JobDetailFragmentBinding.bind(requireView()) }

    private fun setupViewPager() {
        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The filter footer only applies to the candidates tab
                    binding.filterFooter.visibility = position.takeIf { it == 0 } ?: View.GONE
                }
            }
        )
        // Throws if jobId is still null here, so onRestoreState must have set it first; the Int is
        // passed on as a String, e.g. 42 becomes "42".
        binding.pager.adapter = JobDetailPagerAdapter(this, jobViewModel.jobId!!.toString())
        // Labels each tab by position: the candidates position gets the candidates string, and
        // every other position gets the job info string.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = BaseApplication.getInstance().getString(
                when (position) {
                    JobDetailPagerAdapter.getCandidatesPosition() -> StringResources.candidatesTab
                    else -> StringResources.jobInfoTab
                }
            )
        }
        tabMediator!!.attach()
    }

    /**
     * Each access builds a new ViewModelProvider, but the provider returns the same instance
     * scoped to this fragment, so repeated reads share state.
     */
    private val detailViewModel: EventViewModel
        get() = ViewModelProvider(this)[EventViewModel::class.java]
    private val jobViewModel: JobDetailViewModel
        get() = ViewModelProvider(this)[JobDetailViewModel::class.java]

    override fun getViewModel(): BaseViewModel = jobViewModel

    private fun setActivityTitleFromJob(){
        mainActivity?.setToolbarTitle(jobViewModel.jobTitle)
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        val args = argsLazy
        jobViewModel.apply {
            // A saved bundle takes priority over the navigation arguments, and the arguments are
            // used only when there is no bundle.
            jobTitle = savedInstanceState?.getString("job_title") ?: args.jobTitle
            // When a bundle exists, getInt returns the stored value, which is -1 if jobId was null
            // at save time or 0 if the key is absent, so args.jobId is read only when there is no
            // bundle.
            jobId = savedInstanceState?.getInt("job_id") ?: args.jobId
        }
    }

    private val jobTitleObserver = Observer<String?> { jobTitle ->
        mainActivity?.setToolbarTitle(jobTitle)
    }

    /**
     * Every report is stored under the candidates key "0", and only a CandidatesFragment caller
     * asks the controller to update what is currently shown.
     */
    override fun onFilterCountsChanged(fragment: Fragment, filterCount: Int, displayCount: Int) {
        filterController?.updateFilterSortInfo(
            filterSortKey = JobDetailPagerAdapter.getCandidatesPosition().toString(),
            filterSortFooterInfo = FilterSortFooterInfo(
                filterCount = filterCount,
                isCandidateDisplay = true,
                displayCount = displayCount
            ),
            shouldUpdateCurrentDisplay = fragment is CandidatesFragment
        )
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // A title already known from the arguments or saved state is shown by
        // setActivityTitleFromJob, so the LiveData is observed only when the title is missing.
        if (jobViewModel.jobTitle == null) {
            jobViewModel.jobTitleLiveData.observe(viewLifecycleOwner, jobTitleObserver)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentView(LayoutIds.jobDetailFragment, inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        filterController = null
        // Detaches the mediator before clearing the adapter; the pager is looked up by id, and the
        // safe calls make this a no-op when no view is left.
        tabMediator?.detach()
        val pager : ViewPager2? = view?.findViewById(IdRes.pager)
        pager?.adapter = null
        tabMediator = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("job_title", jobViewModel.jobTitle)
        // A null jobId is saved as -1 because a Bundle int cannot hold null.
        outState.putInt("job_id", jobViewModel.jobId ?: -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the title, then the pager, then the footer controller, then marks the job as
        // recently viewed; the pager callback and the footer both read binding, which is valid
        // only once the view exists.
        setActivityTitleFromJob()
        setupViewPager()
        setupFilterFooter()
        jobViewModel.markJobRecentlyViewed()
    }

    override fun setupFilterFooter() {
        // Seeds the map with zero filters and zero displayed items under the same key that
        // onFilterCountsChanged writes to; a footer click calls refreshPrimary on the
        // EventViewModel.
        filterController = FilterSortFooterController(
            filterFooter = binding.filterFooter,
            onFooterClicked = { detailViewModel.refreshPrimary() },
            tabLayout = binding.tabLayout,
            filterSortInfoMap = mutableMapOf(
                JobDetailPagerAdapter.getCandidatesPosition().toString() to
                        FilterSortFooterInfo(0, true, 0)
            )
        )
    }

    companion object
}
