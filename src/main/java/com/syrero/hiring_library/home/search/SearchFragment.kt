package com.syrero.hiring_library.home.search

import activity.getMainActivity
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
import emptystate.EmptyStateConfig
import extensions.addTextWatcher
import app.extensions.hideKeyboard
import extensions.hideSoftKeyboard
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
     * Started in onAttach and stopped in renderRecentItems, so it covers the time until the recent
     * list is shown.
     */
    private val screenLoadTrace = L6.a_2.a(F6.a_2.a).newTrace("screen_search_load")

    /**
     * ViewModelProvider gives back the same instance for this fragment on every access, so its
     * state outlives view recreation.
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
        searchViewModel.recentlyViewedItems.value ?: run {
            searchViewModel.refreshRecentlyViewed()
            showLoading()
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Observing with the view lifecycle owner detaches these observers when the view is
        // destroyed. LiveData hands each new observer its latest value, so the current search text
        // is applied again on return.
        searchViewModel.searchResultItems.observe(viewLifecycleOwner, resultsObserver)
        searchViewModel.recentlyViewedItems.observe(viewLifecycleOwner, recentItemsObserver)
        searchViewModel.searchText.observe(viewLifecycleOwner, searchTextObserver)
    }

    // endregion

    override fun getViewModel(): BaseViewModel = searchViewModel

    // region Private Methods


    private fun handleSearchText(text: String) {
        // An empty query shows the recently viewed items again instead of searching.
        if(text.isEmpty().not()) {
            searchViewModel.setLoading(true)
            searchViewModel.search(text)
        } else {
            searchViewModel.setLoading(false)
            searchViewModel.refreshRecentlyViewed()
        }
    }

    private fun renderResults(results: List<Any>) {
        // Both lists share one RecyclerView, so whichever observer fires last decides which
        // adapter is shown.
        binding.recyclerView.adapter = SearchResultsAdapter(results) { item ->
            requireContext().hideSoftKeyboard()
            // Tapping any item other than an Application or a JobInfo only hides the keyboard.
            when (item) {
                is Application -> {
                    // A null id is passed on as -1.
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
            requireContext().hideSoftKeyboard()
            // An application takes precedence over a job. Tapping an item with neither does
            // nothing.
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
        hideLoading()
        screenLoadTrace.stop()
    }

    private fun setupToolbar() {
        getMainActivity()?.getToolbar()?.mainToolbar?.navigationIcon = null
        getMainActivity()?.getButtonContainer()?.visibility = View.VISIBLE
        getMainActivity()?.getLeftButton()?.setOnClickListener { view -> onBackClicked(view) }

        getMainActivity()?.addSearchWatcher(
            getMainActivity()?.getSearchField()?.addTextWatcher { text ->
                searchViewModel.updateSearchText(text)
                // The right button clears the field, so it is visible only while there is text.
                getMainActivity()?.getRightButton()?.visibility =
                    if (text.isEmpty()) View.GONE else View.VISIBLE
                if (text.isNotEmpty()) {
                    getMainActivity()?.getRightButton()?.visibility = View.VISIBLE
                } else {
                    getMainActivity()?.getRightButton()?.visibility = View.GONE
                }
            }
        )

        getMainActivity()?.getRightButton()?.setOnClickListener { view -> onClearClicked(view) }
    }

    private fun onBackClicked(view: View) {
        hideKeyboard()
        findNavController().navigateUp()
    }

    private fun onClearClicked(view: View) {
        getMainActivity()?.getSearchField()?.setText("")
        // The keyboard is hidden only when the activity has a search field.
        if (getMainActivity()?.getSearchField() != null) {
            hideKeyboard()
        }
        getMainActivity()?.getSearchField()?.clearFocus()
    }

    override fun getEmptyStateConfig(): EmptyStateConfig {
        // Shows the searching title while a query is loading and the plain search title otherwise.
        val text = if (searchViewModel.isLoading) {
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
