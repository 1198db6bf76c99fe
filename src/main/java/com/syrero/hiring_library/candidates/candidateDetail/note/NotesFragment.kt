/*
 * Hosts a two-page pager of comments and history for one application and keeps a two-button
 * segmented control in step with it. The id arrives in the arguments bundle, is read in onCreate
 * and is handed to NotesAdapter in onViewCreated. Page swipes move the control's indicator and
 * button taps change the pager's page, so the pager's current item drives both. Tab labels get
 * their counts from a view model shared across the candidate detail navigation graph, fed by two
 * LiveData sources that both end in setTabCounts.
 */
package com.syrero.hiring_library.candidates.candidateDetail.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import androidx.viewpager.widget.ViewPager
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.models.ats.ApplicationDetail
import com.syrero.hiring_library.databinding.NotesFragmentBinding
import app.extensions.viewBoundLazy
import hiring.navigation.IdRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import com.syrero.bamboodata.sharedUI.tabs.SegmentedControlDelegate
import app.candidate.detail.CandidateDetailViewModel

class NotesFragment: BaseFragment(), SegmentedControlDelegate {
    companion object {
        /**
         * The "applicationId" key must match the key read back in onCreate.
         */
        fun newInstance(applicationId: Int) = NotesFragment().apply {
            arguments = Bundle().apply { putInt("applicationId", applicationId) }
        }
    }

    // ViewModel scoped to the navigation graph's back stack entry
    private val viewModel: CandidateDetailViewModel by navGraphViewModels(IdRes.candidate_detail_graph)

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and never touch binding without a view.
        viewModel.getCountsLiveData().observe(viewLifecycleOwner, countsObserver)
        // Also observe detail for counts
        viewModel.getDetailLiveData().observe(viewLifecycleOwner, detailObserver)
    }

    private val binding: NotesFragmentBinding by viewBoundLazy { NotesFragmentBinding.bind(requireView()) }

    /**
     * Stays -1 when there is no arguments bundle, and is passed to the adapter unchanged.
     */
    private var applicationId: Int = -1

    /**
     * The Unit value carries no data; counts are pulled from the view model each time the signal
     * arrives.
     */
    private val countsObserver = Observer<Unit> { setTabCounts(viewModel.getCommentCount(), viewModel.getEventCount()) }
    /**
     * A null detail leaves the current labels untouched.
     */
    private val detailObserver = Observer<ApplicationDetail?> { detail -> detail?.let { setTabCounts(it.commentCount, it.eventCount) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for an absent key, so -1 results only when arguments itself is
        // null.
        applicationId = arguments?.getInt("applicationId") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = createContentView(LayoutIds.notes_fragment, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pager.let { pager ->
            pager.adapter = NotesAdapter(applicationId, childFragmentManager)
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
                override fun onPageSelected(position: Int) {
                    binding.tabs.moveIndicator(position)
                }
                override fun onPageScrollStateChanged(state: Int) = Unit
            })
        }
        // Tab clicks are delivered to this fragment
        binding.tabs.setDelegate(this)
        // Shows bare labels until an observer delivers counts.
        setTabCounts(null, null)
    }



    /**
     * Example: comments 3 and history null give the comments label followed by " 3", and the
     * history label with no number.
     */
    private fun setTabCounts(comments: Int?, history: Int?) {
        val commentsText = buildString {
            append(getString(StringResources.comments))
            comments?.let { append(" $it") }
        }
        val historyText = buildString {
            append(getString(StringResources.history))
            history?.let { append(" $it") }
        }
        binding.tabs.setButton1Text(commentsText)
        binding.tabs.setButton2Text(historyText)
    }

    override fun onButton1Selected() {
        // Index 0 is the comments page in NotesAdapter; the animated scroll then fires
        // onPageSelected, which moves the indicator.
        binding.pager.setCurrentItem(0, true)
    }

    override fun onButton2Selected() {
        binding.pager.setCurrentItem(1, true)
    }
}
