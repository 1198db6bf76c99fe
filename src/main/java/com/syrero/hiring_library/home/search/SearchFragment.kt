/*
 * Runs the search screen, which shows either recently viewed items or search results in one
 * RecyclerView by swapping its adapter. Text typed into the main activity's search field goes to
 * SearchViewModel.updateSearchText. The searchText observer then either starts a search or
 * refreshes the recent list. The results and recent-items observers each install a new adapter
 * whose click handler hides the keyboard and navigates with SearchFragmentDirections. A Firebase
 * performance trace runs from onAttach until recent items are first rendered.
 */
package com.syrero.hiring_library.home.search

import app.extensions.mainActivity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.ats.Application
import com.syrero.bamboodata.models.ats.JobInfo
import com.syrero.bamboodata.models.ats.RecentlyViewedItem
import com.syrero.hiring_library.databinding.BaseRecyclerWithoutRefreshBinding
import app.emptystate.EmptyStateConfig
import app.extensions.onTextChanged
import app.extensions.hideKeyboard
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import app.extensions.viewBoundLazy
import hiring.navigation.IconRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import app.search.RecentlyViewedAdapter
import app.search.SearchResultsAdapter
import app.search.SearchViewModel

class SearchFragment : BaseFragment() {
    // region Private members
    private val binding: BaseRecyclerWithoutRefreshBinding by viewBoundLazy { BaseRecyclerWithoutRefreshBinding.bind(requireView()) }
    /**
     * Started in onAttach and stopped in renderRecentItems, so it spans attach, view creation and
     * the first fetch of recent items.
     */
    private val screenLoadTrace = Firebase.performance.newTrace("screen_search_load")

    /**
     * Each access asks a new ViewModelProvider, but the provider returns the instance already
     * stored for this fragment, so every call here shares one view model.
     */
    private val searchViewModel: SearchViewModel
        get() = ViewModelProvider(this).get(SearchViewModel::class.java)
    // endregion


    // region Observers
    private val searchTextObserver = Observer<String> { text ->
        handleSearchText(text)
    }

    private val resultsObserver = Observer<List<Any>> { results ->
        renderResults(results)
    }

    private val recentItemsObserver = Observer<List<RecentlyViewedItem>> { items ->
        renderRecentItems(items)
    }

    // endregion

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starting here, before onCreateView, makes view inflation part of the measured load time.
        screenLoadTrace.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView(LayoutIds.baseRecyclerWithoutRefresh, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // if no recently viewed items, fetch them
        searchViewModel.getRecentlyViewedItems().value ?: run {
            searchViewModel.refreshRecentlyViewed()
            showCenteredLoading()
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Binding to viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        searchViewModel.getSearchResultItems().observe(viewLifecycleOwner, resultsObserver)
        searchViewModel.getRecentlyViewedItems().observe(viewLifecycleOwner, recentItemsObserver)
        searchViewModel.searchText.observe(viewLifecycleOwner, searchTextObserver)
    }

    // endregion

    override fun getViewModel(): BaseViewModel = searchViewModel

    // region Private Methods


    private fun handleSearchText(text: String) {
        // Any non-empty text searches, including whitespace such as " ". Empty text clears the
        // loading flag and refreshes the recent list, whose new value re-renders the recycler
        // through recentItemsObserver.
        if(text.isEmpty().not()) {
            searchViewModel.setLoading(true)
            searchViewModel.search(text)
        } else {
            searchViewModel.setLoading(false)
            searchViewModel.refreshRecentlyViewed()
        }
    }

    private fun renderResults(results: List<Any>) {
        // The list is typed Any; only Application and JobInfo items navigate, and a click on any
        // other type does nothing.
        binding.recyclerView.adapter = SearchResultsAdapter(results) { item ->
            requireContext().hideKeyboard()
            when (item) {
                is Application -> {
                    // A missing id becomes -1, so an Application with a null id still navigates,
                    // with applicationId -1.
                    val action = SearchFragmentDirections.actionToCandidateDetail(
                        item.id ?: -1,
                        item.applicant?.displayName
                    )
                    findNavController().navigate(action)
                }
                is JobInfo -> {
                    val action = SearchFragmentDirections.actionToJobDetail(
                        item.id ?: -1,
                        item.title?.label
                    )
                    findNavController().navigate(action)
                }
            }
        }
    }

    private fun renderRecentItems(items: List<RecentlyViewedItem>) {
        binding.recyclerView.adapter = RecentlyViewedAdapter(
            items
        ) { item ->
            requireContext().hideKeyboard()
            // The application takes priority: let returns Unit, which is non-null, so the job
            // branch runs only when application is null. If both are null, the click does nothing.
            item.application?.let { application ->
                val action = SearchFragmentDirections.actionToCandidateDetail(
                    application.id ?: -1,
                    application.applicant?.displayName
                )
                findNavController().navigate(action)
            } ?: item.job?.let { job ->
                val action = SearchFragmentDirections.actionToJobDetail(
                    job.id ?: -1,
                    job.title?.label
                )
                findNavController().navigate(action)
            }
        }
        // This ends the centered loading started in onViewCreated.
        hideLoading()
        screenLoadTrace.stop()
    }

    private fun setupToolbar() {
        // These calls change the shared activity's toolbar. Safe calls skip every step when the
        // fragment is not attached to that activity.
        mainActivity?.toolbar?.mainToolbar?.navigationIcon = null
        mainActivity?.buttonContainer?.visibility = View.VISIBLE
        mainActivity?.leftButton?.setOnClickListener { view -> onBackClicked(view) }

        // Each edit feeds the view model, whose searchText LiveData drives handleSearchText. The
        // right button acts as a clear button and is visible only while the field has text.
        mainActivity?.let { activity -> activity.addSearchWatcher(
            activity.searchField.onTextChanged { text ->
                searchViewModel.updateSearchText(text)
                mainActivity?.rightButton?.visibility =
                    if (text.isEmpty()) View.GONE else View.VISIBLE
                if (text.isNotEmpty()) {
                    mainActivity?.rightButton?.visibility = View.VISIBLE
                } else {
                    mainActivity?.rightButton?.visibility = View.GONE
                }
            }
        ) }

        mainActivity?.rightButton?.setOnClickListener { view -> onClearClicked(view) }
    }

    private fun onBackClicked(view: View) {
        hideKeyboard()
        findNavController().navigateUp()
    }

    private fun onClearClicked(view: View) {
        // Setting "" fires the text watcher, which pushes empty text and so returns the screen to
        // the recent list.
        mainActivity?.searchField?.setText("")
        // hideKeyboard runs only when the activity and its search field exist.
        if (mainActivity?.searchField != null) {
            hideKeyboard()
        }
        mainActivity?.searchField?.clearFocus()
    }

    override fun getEmptyStateConfig(): EmptyStateConfig {
        // The loading flag set in handleSearchText picks between the searching and the idle title.
        val text = if (searchViewModel.isLoading()) {
            requireContext().getString(StringResources.searchingTitle)
        } else {
            requireContext().getString(StringResources.searchTitle)
        }
        return EmptyStateConfig(
            text,
            null,
            IconRes.back,
        )
    }
}
