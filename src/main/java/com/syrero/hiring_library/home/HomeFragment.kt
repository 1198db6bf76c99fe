/*
 * Hosts a two-tab pager, with job openings at position 0 and candidates at 1, plus a search header
 * that swaps the pager for a results list, and sends search hits, recently viewed items and deep
 * links to detail screens. Search state lives in a SearchViewModel scoped to this fragment, and
 * observers registered in setupLifecycle push its results, loading flags and pending deep links
 * back into the views. Child tab fragments report counts through onFilterCountsChanged, which the
 * footer controller keys by tab position "0" or "1". setupFilterFooter must run before those
 * reports arrive, or the null-safe call drops them. Toolbar and search setup differ between
 * production and other builds.
 */
package com.syrero.hiring_library.home

import app.extensions.mainActivity
import analytics.Analytics as CandidateTab
import androidx.core.content.ContextCompat
import app.emptystate.EmptyStateConfig
import app.extensions.getDrawableResource
import app.extensions.navigateIfValid
import app.extensions.hideKeyboard
import app.extensions.viewBoundLazy
import app.filters.EventViewModel
import app.filters.FilterCountListener
import app.filters.FilterSortFooterController
import app.filters.FilterSortFooterInfo
import app.hiring.search.JobsCandidatesPagerAdapter
import app.hiring.search.SearchViewModel
import app.search.RecentlyViewedAdapter
import app.search.SearchResultsAdapter
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.ats.Application
import com.syrero.bamboodata.models.ats.JobInfo
import com.syrero.bamboodata.models.ats.RecentlyViewedItem
import com.syrero.bamboodata.sharedFunctionality.deepLinks.DeepLinkType
import com.syrero.bamboodata.sharedFunctionality.deepLinks.ParsedDeepLink
import com.syrero.bamboodata.sharedFunctionality.settings.SettingsFragment
import com.syrero.bamboodata.sharedFunctionality.settings.SettingsFragmentV1
import com.syrero.bamboodata.stores.FeatureToggle
import com.syrero.hiring_library.candidates.CandidatesFragment
import app.binding.FilterListBinding as HiringHomeFragmentBinding
import com.syrero.hiring_library.filtersAndSorts.IFilterSortFooterHolder
import com.syrero.hiring_library.jobs.JobOpeningsFragment
import com.syrero.hiring_library.home.HomeDirections as HomeFragmentDirections
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hiring.navigation.IconRes
import hiring.navigation.IdRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

class HomeFragment : BaseFragment(), IFilterSortFooterHolder {

    /**
     * The binding comes from requireView(), so it can only be read while the fragment has a view.
     */
    private val binding by viewBoundLazy { HiringHomeFragmentBinding.bind(requireView()) }
    /**
     * The mediator is kept so onDestroyView can detach it from the tab layout and pager.
     */
    private var tabMediator: TabLayoutMediator? = null
    override var filterController: FilterSortFooterController? = null

    /**
     * JobOpeningsFragment maps to key "0" and every other fragment to "1". For example, a
     * CandidatesFragment reporting while tab 0 is shown gives key "1", isSelected false and
     * isCandidateDisplay true. A fragment that is neither type also lands on "1", but with
     * isCandidateDisplay false.
     */
    override fun onFilterCountsChanged(fragment: Fragment, filterCount: Int, displayCount: Int) {
        val isJobs = fragment is JobOpeningsFragment
        val tabPosition = if (isJobs) 0 else 1
        val isSelected = tabPosition == binding.tabLayout.selectedTabPosition
        val isCandidates = fragment is CandidatesFragment
        val info = FilterSortFooterInfo(filterCount, isCandidates, displayCount)
        filterController?.updateFilterSortInfo(tabPosition.toString(), info, isSelected)
    }

    /**
     * Null values are ignored, and navigateToDeepLink calls clearDeepLink once it has handled a
     * link.
     */
    private val deepLinkData = Observer<ParsedDeepLink?> { data ->
        data?.let { navigateToDeepLink(it) }
    }

    /**
     * This observer is shared by the refreshing and loadingState streams, so whichever emits last
     * decides the button state.
     */
    private val rightButtonData = Observer<Boolean> { force ->
        updateRightButton(force)
    }

    /**
     * isSearchActive is set before search or resetSearch, and getFilterTitle reads it to pick the
     * empty-state title.
     */
    private val searchTextData = Observer<String> { text ->
        if (text.isNotEmpty()) {
            homeViewModel.isSearchActive = true
            homeViewModel.search(text)
        } else {
            homeViewModel.isSearchActive = false
            homeViewModel.resetSearch()
        }
    }

    private fun displayItems(items: List<Any?>) {
        binding.recyclerView.apply {
            // Null entries are dropped before the adapter sees them. A tap hides the keyboard and
            // routes by item type, and a missing id is sent as -1. Items that are neither
            // Application nor JobInfo do nothing when tapped.
            adapter = SearchResultsAdapter(items.filterNotNull()) { id ->
                requireContext().hideKeyboard()

                when (id) {
                    is Application -> {
                        val action = HomeFragmentDirections.actionToCandidateDetail(
                            id.id ?: -1,
                            id.applicant?.displayName
                        )
                        findNavController().navigate(action)
                    }

                    is JobInfo -> {
                        val action = HomeFragmentDirections.actionToJobDetail(
                            id.id ?: -1,
                            id.title?.label
                        )

                        findNavController().navigate(action)
                    }
                }
            }
        }

        // The loading indicator is hidden only after the new adapter is in place.
        hideLoading()
    }

    private val itemsData = Observer<List<Any?>> { items ->
        displayItems(items)
    }

    private val resultsData = Observer<List<RecentlyViewedItem>?> { items ->
        binding.recyclerView.apply {
            // A null list shows an empty adapter. When an item has both fields, the application
            // wins, because its let returns a non-null Unit and so the job branch after ?: is
            // skipped.
            adapter = RecentlyViewedAdapter(items.orEmpty()) { recentItem ->
                requireContext().hideKeyboard()
                recentItem.application?.let {
                    val action = HomeFragmentDirections.actionToCandidateDetail(
                        it.id ?: -1,
                        it.applicant?.displayName
                    )
                    findNavController().navigate(action)
                } ?: recentItem.job?.let {
                    val action = HomeFragmentDirections.actionToJobDetail(
                        it.id ?: -1,
                        it.title?.label
                    )
                    findNavController().navigate(action)
                }
            }
        }

        hideLoading()
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)

        with(homeViewModel) {
            refreshing.observe(viewLifecycleOwner, rightButtonData)
            loadingState.observe(viewLifecycleOwner, rightButtonData)
            // The this@HomeFragment qualifier is needed because inside with(homeViewModel) the
            // bare name deepLinkData resolves to the view model's LiveData rather than this
            // observer.
            deepLinkData.observe(viewLifecycleOwner, this@HomeFragment.deepLinkData)

            searchResults.observe(viewLifecycleOwner, itemsData)
            recentlyViewed.observe(viewLifecycleOwner, resultsData)
            searchText.observe(viewLifecycleOwner, searchTextData)
        }
    }

    private fun navigateToDeepLink(deepLink: ParsedDeepLink) {
        when (deepLink.type) {
            DeepLinkType.HiringJob -> {
                // The job id is read from the "jobId" entry, and a missing or non-numeric value
                // becomes 0. The candidate branch below falls back to 0 in the same way.
                val jobId = (deepLink.data["jobId"] as String?)?.toIntOrNull() ?: 0
                val action = HomeFragmentDirections.createJobDetailAction(jobId, null)
                findNavController().navigateIfValid(action)
            }

            DeepLinkType.HiringCandidates -> {
                // Only the two listed navigation values map to a tab. Any other value, or a
                // missing one, yields null, and that null is still passed to setAnalytics before
                // navigating.
                val tab: CandidateTab? =
                    when (deepLink.data["candidateDetailsNavigation"] as String?) {
                        "ats-comments" -> CandidateTab.NOTES
                        "ats-emails" -> CandidateTab.EMAILS
                        else -> null
                    }

                BaseApplication.getInstance().setAnalytics(tab)
                val candidateId = (deepLink.data["candidateId"] as String?)?.toIntOrNull() ?: 0
                val action = HomeFragmentDirections.createCandidateDetailAction(candidateId, null)
                findNavController().navigateIfValid(action)
            }

            else -> {
            }
        }

        // This runs for every link type, including those that fall into the empty else branch.
        homeViewModel.clearDeepLink()
    }

    override val parentContainer: ViewGroup
        get() = binding.contentLayout

    private fun setupPager() {
        // The adapter uses childFragmentManager and the view lifecycle, so its pages are tied to
        // this view rather than to the fragment.
        binding.viewPager.adapter =
            JobsCandidatesPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager, { tab, position -> tab.configureTab(position) }
        )

        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter, so the adapter must be
        // set first.
        tabMediator?.attach()

        if (BaseApplication.getInstance().isProdBuild()) {
            binding.tabLayout.setupForHiringInMain()
            consumePendingTab()?.let { tabIndex ->
                binding.viewPager.post { selectTab(tabIndex) }
            }
        }
    }

    private fun TabLayout.Tab.configureTab(position: Int) {
        // Position 0 gets the job openings label, and any other position gets the candidates
        // label.
        text = if (position == 0) {
            BaseApplication.getContext().getString(StringResources.jobOpenings)
        } else {
            BaseApplication.getContext().getString(StringResources.candidates)
        }
    }

    // Returns the candidates tab once when it was requested, clearing the request.
    private fun consumePendingTab(): Int? {
        // The logging-out flag doubles as the request, and resetting it makes a second call return
        // null.
        return if (BaseApplication.getInstance().isLoggingOut()) {
            BaseApplication.getInstance().setLoggingOut(false)
            1
        } else {
            null
        }
    }

    private fun selectTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    private fun configureToolbar() {
        // Production builds show a back icon whose listener clears the hiring-from-home flag
        // before going to the dashboard. Other builds show a settings icon and right button
        // instead. onStop calls setupToolbar to undo these changes.
        if (BaseApplication.getInstance().isProdBuild()) {
            mainActivity?.let { activity ->
                activity.setHiringFromHome(true)
                activity.setTitleText(activity.getString(StringResources.hiringTitle))
                activity.setSearchVisible(false)
                activity.toolbar?.setRightButtonHolderVisibility(false)
                activity.toolbar?.mainToolbar?.setNavigationIcon(
                    ContextCompat.getDrawable(
                        requireContext(),
                        IconRes.backIcon
                    )
                )

                activity.setDefaultLeftButtonListener {
                    activity.setHiringFromHome(false)
                    findNavController().navigate(IdRes.dashboardFragment)
                }
            }
        } else {
            mainActivity?.let { activity ->
                activity.setTitleText(getString(StringResources.homeTitle))
                activity.toolbar?.mainToolbar?.setNavigationIcon(
                    getDrawableResource(
                        IconRes.settingsIcon
                    )
                )

                // The left button opens one of two settings screens depending on the SettingsMDS
                // toggle. The third argument finishes the host activity.
                activity.setLeftButtonListener({
                    if (FeatureToggle.SettingsMDS.isEnabled()) {
                        findNavController().navigate(SettingsFragment.settingsUri())
                    } else {
                        findNavController().navigate(SettingsFragmentV1.settingsUri())
                    }
                }, false, {
                    this.activity?.finish()
                }, getString(StringResources.leftButtonDescription))

                activity.toolbar?.setRightButtonIcon(IconRes.toolbarActionIcon)

                activity.setRightButtonListener {
                    findNavController().navigate(IdRes.settingsFragment)
                }
            }
        }
    }

    /**
     * Passing true hides the right button and shows content, and onViewCreated does this on a
     * forbidden error. Passing false clears the error but shows the button only outside production
     * builds.
     */
    private fun updateRightButton(visible: Boolean) {
        if (visible) {
            mainActivity?.toolbar?.rightButton?.visibility = View.GONE
            showContent()
        } else {
            if (!BaseApplication.getInstance().isProdBuild()) {
                mainActivity?.toolbar?.rightButton?.visibility = View.VISIBLE
            }
            clearError()
        }
    }

    private fun bindSearchView() {
        // This is wired only in production builds, from onViewCreated.
        with(binding.searchHeader) {
            setupNewSearchHeaderVersion()
            onStartSearch = {
                homeViewModel.isDataLoaded = true
                showResults(true)
                setClearButtonVisible(homeViewModel.getSearchString().isNotEmpty())
                homeViewModel.resetSearch()
            }
            // The old search string is read before it is reset to "", so a reload happens only if
            // a search was actually typed.
            onCancelSearch = {
                homeViewModel.isDataLoaded = false
                showResults(false)

                setClearButtonVisible(false)
                homeViewModel.isSearchActive = false

                if (homeViewModel.getSearchString().isNotEmpty()) {
                    refresh(true)
                }

                homeViewModel.setSearchString("")
                clearError()
            }
            // Input is trimmed first, so whitespace-only text takes the clearing path in
            // applySearchText.
            onSearchTextChangedListener = { value ->
                applySearchText(value.trim())
            }

            // The view model outlives the view, so this reapplies the earlier search state when
            // the view is recreated.
            restoreSearch(
                homeViewModel.isSearchActive,
                homeViewModel.getSearchString()
            )
        }
    }

    private fun applySearchText(value: String) {
        // Any stale empty state is hidden before the search state changes.
        hideEmptyState()
        if (value.isNotEmpty()) {
            binding.searchHeader.setClearButtonVisible(true)
            homeViewModel.isSearchActive = true
            homeViewModel.setSearchString(value)
            homeViewModel.setSearchText(value)
        } else {
            binding.searchHeader.setClearButtonVisible(false)
            homeViewModel.isSearchActive = false
            homeViewModel.setSearchString("")

            // Clearing the search also reloads the normal data with force set to true.
            homeViewModel.clearSearchActive()
            refresh(true)
        }
    }

    private fun showResults(isResult: Boolean) {
        // The results list and the footer with the empty group are mutually exclusive. For
        // example, true shows the list and hides the other two, and false does the reverse.
        val visibility = if (isResult) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = visibility
        binding.emptyGroup.visibility = if (isResult) View.GONE else View.VISIBLE
        binding.footer.visibility = if (isResult) View.GONE else View.VISIBLE
    }

    override fun setupFilterFooter() {
        val refresh = { candidateViewModel.refreshPrimary() }
        // Both tab keys are seeded with zero counts, so the footer has an entry for each tab
        // before any child fragment reports. The refresh action reloads the EventViewModel's
        // primary data.
        filterController = FilterSortFooterController(
            binding.footer,
            refresh,
            binding.tabLayout,
            mutableMapOf(
                "0" to FilterSortFooterInfo(
                    filterCount = 0,
                    isCandidateDisplay = false,
                    displayCount = 0
                ),
                "1" to FilterSortFooterInfo(
                    filterCount = 0,
                    isCandidateDisplay = true,
                    displayCount = 0
                )
            )
        )
    }

    private val candidateViewModel: EventViewModel
        get() = ViewModelProvider(this).get(EventViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createContentView(
        layoutResId = LayoutIds.hiringHomeFragment,
        inflater = inflater,
        container = container
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is given to the binding as its presenter before any view setup runs.
        binding.setPresenter(homeViewModel)

        if (BaseApplication.getInstance().isProdBuild()) {
            binding.loadingGroup.visibility = View.VISIBLE
            bindSearchView()
        }

        // The list or pager visibility is restored from isDataLoaded, which the search callbacks
        // keep in sync.
        showResults(homeViewModel.isDataLoaded)
        setupPager()
        // This runs after setupPager because the controller takes the tab layout, whose tabs the
        // mediator has already populated.
        setupFilterFooter()

        if (homeViewModel.isForbiddenError()) {
            updateRightButton(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is cleared so late count reports, which use a null-safe call, do nothing
        // once the view is gone.
        filterController = null
        tabMediator?.detach()
        tabMediator = null
        // The view is still attached at this point, so the pager can be found and its adapter
        // released.
        view?.findViewById<ViewPager2>(IdRes.viewPager)?.adapter = null
    }

    override fun getEmptyStateConfig(): EmptyStateConfig {
        // In search mode the title reflects whether a search is active and there is no subtitle.
        // Otherwise the general title and hint are shown.
        return if (homeViewModel.isDataLoaded) {
            EmptyStateConfig(title = getFilterTitle(), subtitle = null, iconId = IconRes.noResultsIcon)
        } else {
            EmptyStateConfig(
                title = getTitleText(),
                subtitle = getSearchHint(),
                iconId = IconRes.emptyStateIcon,
            )
        }
    }

    override fun getViewModel(): BaseViewModel = homeViewModel

    override fun refresh(force: Boolean) {
        // The force flag goes straight to reload in the view model.
        homeViewModel.reload(force)
    }

    override fun onStart() {
        super.onStart()

        // The toolbar is configured on every start because onStop resets it.
        configureToolbar()
    }

    override fun onStop() {
        super.onStop()
        mainActivity?.setupToolbar()
    }

    /**
     * The title reads "no search results" while a search is active and "no recent items"
     * otherwise.
     */
    private fun getFilterTitle() =
        requireContext().getString(
            if (homeViewModel.isSearchActive) {
                StringResources.noSearchResults
            } else {
                StringResources.noRecentItems
            }
        )

    private fun getTitleText() = getString(StringResources.emptyStateTitle)

    private fun getSearchHint() = getString(StringResources.emptyStateMessage)

    private val homeViewModel: SearchViewModel
        get() = ViewModelProvider(this).get(SearchViewModel::class.java)
}
