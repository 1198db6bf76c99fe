/*
 * Shows the history list for a candidate's application and times loading with a Firebase
 * performance trace. The trace starts when the fragment attaches and stops each time a history
 * list is delivered. History is loaded in three cases: when the view is created, on
 * pull-to-refresh, and when the shared candidate-detail view model emits an unconsumed notes
 * event. The application id for each load comes from that shared view model.
 */
package com.syrero.hiring_library.candidates.candidateDetail.note.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.candidate.detail.CandidateDetailViewModel
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.ats.notes.HistoryWrapper
import com.syrero.hiring_library.R
import com.syrero.hiring_library.databinding.HistoryFragmentBinding
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import app.emptystate.EmptyStateConfig
import app.analytics2.OnceValue
import app.extensions.viewBoundLazy
import history.HistoryAdapter
import app.history.HistoryViewModel

class HistoryFragment : BaseFragment() {
    /**
     * Built from requireView(), so first access must come after the view exists.
     */
    private val binding by viewBoundLazy { HistoryFragmentBinding.bind(requireView()) }
    /**
     * Shared across candidate_detail_graph. It supplies the application id, the applicant detail
     * and the notes events.
     */
    private val noteViewModel: CandidateDetailViewModel by navGraphViewModels(R.id.candidate_detail_graph)

    // Looked up from a new provider on every access
    private val historyViewModel: HistoryViewModel
        get() = ViewModelProvider(this).get(HistoryViewModel::class.java)
    override fun getViewModel(): BaseViewModel = historyViewModel
    /**
     * The layout's root is the swipe-refresh container used by the base class.
     */
    override val refreshLayout: SwipeRefreshLayout
        get() = binding.root
    /**
     * Created with the fragment but only started in onAttach.
     */
    private val historyTrace: Trace = Firebase.performance.newTrace("screen_candidate_notes_history_tab_load")
    private var applicationId: Int = -1

    override fun getEmptyStateConfig(): EmptyStateConfig {
        return EmptyStateConfig(
            title = requireContext().getString(R.string.no_history_title),
            subtitle = requireContext().getString(R.string.no_history_message),
            iconId = R.drawable.ic_history_empty,
        )
    }

    /**
     * Kept as a field so the same observer instance is registered.
     */
    private val historyObserver = Observer<List<HistoryWrapper>> {
        onHistoryLoaded(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        historyTrace.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationId = arguments?.getInt("applicationId") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return createContentView(R.layout.history_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is passed as a string, for example 42 becomes "42".
        historyViewModel.loadHistory(noteViewModel.getApplicationId().toString())
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Both observers are tied to the view lifecycle, so they detach when the view is
        // destroyed.
        historyViewModel.getHistory().observe(viewLifecycleOwner, historyObserver)
        noteViewModel.notesEvents.observe(viewLifecycleOwner, ::onRefreshResult)
    }

    /**
     * A null list keeps the current adapter but still stops the trace.
     */
    private fun onHistoryLoaded(history: List<HistoryWrapper>?) {
        history?.let {
            // Null if the application detail is not loaded yet; the adapter receives it as is.
            val firstName: String? = noteViewModel.getApplicationDetail()?.applicant?.firstName
            // A new adapter is set on each delivery rather than updating the old one.
            binding.recyclerView.adapter = HistoryAdapter(
                items = history,
                applicantName = firstName,
            )
        }
        historyTrace.stop()
    }

    override fun refresh(force: Boolean) {
        // The force flag goes to both the history load and the counts load.
        historyViewModel.loadHistory(noteViewModel.getApplicationId().toString(), force)
        noteViewModel.loadCounts(force)
    }

    // Reloads the history once for each unconsumed notes event
    private fun onRefreshResult(event: OnceValue<Unit>) {
        // takeOnce returns null for an event already consumed, so a redelivered event does not
        // reload again; when it does reload, the load is always forced.
        event.takeOnce()?.let {
            historyViewModel.loadHistory(noteViewModel.getApplicationId().toString(), true)
        }
    }

    companion object {
        /**
         * Stores the id under "applicationId", the key onCreate reads back.
         */
        fun newInstance(applicationId: Int): HistoryFragment {
            val f = HistoryFragment()
            val bundle = Bundle()
            bundle.putInt("applicationId", applicationId)
            f.arguments = bundle
            return f
        }
    }
}
