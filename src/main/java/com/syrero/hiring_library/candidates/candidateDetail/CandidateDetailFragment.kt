/*
 * Shows one candidate application as a ViewPager2 of tabs whose titles carry count suffixes taken
 * from a view model shared across the candidate_detail_graph. On view creation it sets the toolbar
 * title, builds the pager and tabs, and then asks the view model to mark the candidate as recently
 * viewed, load details and load counts. Observers registered in setupLifecycle recompute the tab
 * titles whenever the detail or counts change. A one-shot comment event opens the comment editor.
 * A tab request stored on the application object is consumed once to choose the starting tab.
 */
package com.syrero.hiring_library.candidates.candidateDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import app.candidate.detail.CandidateDetailFragmentArgs
import app.candidate.detail.CandidateDetailPagerAdapter
import app.candidate.detail.CandidateDetailViewModel
import app.candidate.detail.CandidateDetailViewModelFactory
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.models.CommentBodyInfo
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.ats.ApplicationDetail
import com.syrero.hiring_library.R
import com.syrero.hiring_library.databinding.CandidateDetailFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.analytics2.OnceValue
import app.extensions.mainActivity
import analytics.Analytics as TabRequest
import app.extensions.viewBoundLazy

class CandidateDetailFragment : BaseFragment() {
    /**
     * Scoped to candidate_detail_graph, so screens inside that graph share this instance. The
     * factory reads navArgs only when the view model is first created.
     */
    private val viewModel by navGraphViewModels<CandidateDetailViewModel>(
        R.id.candidate_detail_graph,
        factoryProducer = { CandidateDetailViewModelFactory(navArgs.applicationId) }
    )

    /**
     * Supplies applicationId to the view-model factory and the pager adapter, and candidateName to
     * the toolbar title.
     */
    private val navArgs: CandidateDetailFragmentArgs by navArgs<CandidateDetailFragmentArgs>()

    /**
     * Binds against requireView(), so the first access must come after onCreateView has returned a
     * view.
     */
    private val binding by viewBoundLazy { CandidateDetailFragmentBinding.bind(requireView()) }

    /**
     * Kept so onDestroyView can detach it; null while there is no view.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        createContentView(R.layout.candidate_detail_fragment, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no candidate name passed, the title is set to an empty string.
        mainActivity?.setTitleText(navArgs.candidateName ?: "")
        // The pager is built before the loads start, so title refreshes triggered by the loaded
        // data find an adapter; with no adapter, updateTabTitles sees a count of zero and does
        // nothing.
        setupPager()
        viewModel.markRecentlyViewed()
        viewModel.loadDetails()
        viewModel.loadCounts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the mediator from listening to the pager and tab layout of a view that
        // is being destroyed.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // Drop the pager's adapter together with the view.
        view?.findViewById<ViewPager2>(R.id.viewPager)?.adapter = null
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // All three observers are bound to the view's lifecycle, so they are removed with the view
        // and re-added for the next one.
        viewModel.getDetailLiveData().observe(viewLifecycleOwner, detailObserver)
        viewModel.getCountsLiveData().observe(viewLifecycleOwner, countsObserver)
        viewModel.commentEvents.observe(viewLifecycleOwner, commentObserver)
    }

    private fun setupPager() {
        val adapter = CandidateDetailPagerAdapter(navArgs.applicationId, this)
        binding.viewPager.adapter = adapter
        // Keeps up to two pages on each side of the current one alive; from page 0, pages 1 and 2
        // stay created.
        binding.viewPager.offscreenPageLimit = 2
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            tab.text = adapter.getPageTitle(pos)
        }.also { it.attach() }
        // attach() creates tabs with the plain adapter titles, and this call adds counts the
        // shared view model may already hold, for example when the view is recreated.
        updateTabTitles()

        // Open a requested Notes or Emails tab once the pager is ready.
        val initialTab = getInitialTabIndex()
        if (initialTab != null) {
            // Posting defers the page change until the pager has gone through layout.
            binding.viewPager.post { binding.viewPager.setCurrentItem(initialTab) }
        }
    }

    // Consumes the pending tab request so it only applies once.
    private fun getInitialTabIndex(): Int? {
        val app = BaseApplication.getInstance()
        val request = app.getAnalytics() ?: return null
        // The when covers both request values; NOTES selects page 1 and EMAILS page 2, and page 0
        // stays the default.
        val idx = when (request) {
            TabRequest.NOTES -> 1
            TabRequest.EMAILS -> 2
        }
        // Clearing the request keeps later visits to this screen from jumping to the same tab
        // again.
        app.setAnalytics(null)
        return idx
    }

    /**
     * takeOnce() yields null once the event is consumed, so a LiveData redelivery, such as after
     * the view is recreated, does not open the editor a second time.
     */
    private val commentObserver = Observer<OnceValue<Pair<CommentBodyInfo, String?>>> { event ->
        val (commentInfo, returnTab) = event.takeOnce() ?: return@Observer
        openCommentEditor(commentInfo, returnTab)
    }

    /**
     * Both observers ignore the value they receive and only rebuild the titles.
     */
    private val detailObserver = Observer<ApplicationDetail> { updateTabTitles() }
    private val countsObserver = Observer<Unit> { updateTabTitles() }

    fun openCommentEditor(commentInfo: CommentBodyInfo, firstName: String?) {
        // The name comes from the event when given, otherwise from the loaded applicant's first
        // name, otherwise it is empty.
        val resolvedName = firstName ?: viewModel.getApplicationDetail()?.applicant?.firstName ?: ""
        val applicationId = viewModel.getApplicationId().toString()
        findNavController().navigate(
            CandidateDetailFragmentDirections.toComment(commentInfo, resolvedName, applicationId)
        )
    }

    /**
     * Each title is rebuilt from the adapter's base title, so suffixes never pile up. Tab 0 is
     * skipped and never gets a count. A badge count of 3 on tab 2 gives "Title (3)", and a count
     * of 0 leaves the plain title.
     */
    private fun updateTabTitles() {
        val pageCount = binding.viewPager.adapter?.itemCount ?: 0
        for (i in 1 until pageCount) {
            binding.tabLayout.getTabAt(i)?.let { tab ->
                val countSuffix = if (viewModel.getTabBadgeCount(i) == 0) "" else " (" + viewModel.getTabBadgeCount(i) + ")"
                val adapter = binding.viewPager.adapter as CandidateDetailPagerAdapter
                tab.text = adapter.getPageTitle(i).toString() + countSuffix
            }
        }
    }
}
