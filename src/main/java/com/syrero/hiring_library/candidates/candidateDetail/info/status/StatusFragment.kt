/*
 * Lets the user choose a new status for a candidate's application and confirms the change in a
 * bottom sheet. Detail data from the graph-scoped CandidateDetailViewModel seeds StatusViewModel
 * with the id, first name and current status, then stages are loaded and listed. Tapping a stage
 * stores and sends the new status and reloads details. When updatedApplication emits, the shared
 * ApplicantDetailViewModel is notified and the sheet expands, offering a comment link, then
 * collapses after a delay. A refresh event from the detail view model pops this screen.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info.status

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import candidate.ui.ApplicantDetailViewModel
import com.syrero.bamboodata.api.models.CommentBodyInfo
import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.api.services.StatusBody
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.ApplicationDetail
import com.syrero.bamboodata.models.ats.GenericReturn
import com.syrero.bamboodata.models.ats.StatusListConfiguration
import com.syrero.hiring_library.databinding.StatusFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.extensions.viewBoundLazy
import app.candidate.detail.CandidateDetailViewModel
import app.analytics2.OnceValue
import app.extensions.mainActivity
import hiring.navigation.IdRes
import hiring.IntegerResources
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import statuses.StatusAdapter
import statuses.StatusViewModel

/**
 * Fragment in charge of editing the status for a given candidate
 */
internal class StatusFragment : BaseFragment() {
    /**
     * Scoped to the candidate detail graph, so this instance is shared with the other screens in
     * that graph.
     */
    private val detailViewModel: CandidateDetailViewModel by navGraphViewModels(IdRes.candidate_detail_graph)
    /**
     * Also graph-scoped, through the graph's back stack entry; getBackStackEntry throws if the
     * graph is not on the back stack.
     */
    private val statusActionViewModel: ApplicantDetailViewModel
        get() = ViewModelProvider(findNavController().getBackStackEntry(IdRes.candidate_detail_graph)).get(ApplicantDetailViewModel::class.java)
    private val viewModel: StatusViewModel
        get() = ViewModelProvider(this).get(StatusViewModel::class.java)
    private val binding by viewBoundLazy { StatusFragmentBinding.bind(requireView()) }
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>

    /**
     * Each non-null detail resets the id, name and status, so the title and stage list follow the
     * latest detail load.
     */
    private val detailObserver = Observer<ApplicationDetail> { application ->
        if (application != null) {
            viewModel.setCandidateId(application.id.toString())
            viewModel.setCandidateName(application.applicant?.firstName)
            viewModel.setStatusId(application.status?.id)
            mainActivity?.setTitleText(viewModel.getCandidateName() + "'s " + getString(StringResources.status))
            viewModel.loadStagesList()
        }
    }

    private val statusObserver = Observer<OnceValue<GenericReturn>> {
        // Nothing happens when takeOnce gives null.
        val response = it.takeOnce()
        if (response != null) {
            statusActionViewModel.notifyUpdated()
            showStatusSheet(response.id)
            onRefreshFinished()
        }
    }
    private val stagesObserver = Observer<List<StatusListConfiguration>> { statusList ->
        if (statusList != null) {
            // The click callback stores the chosen id, sends it as a StatusBody and reloads the
            // candidate details through the shared detail view model.
            binding.recyclerView.adapter = StatusAdapter(statusList, viewModel.getStatusId()) {
                viewModel.setStatusId(it)
                viewModel.setStatus(StatusBody(it))
                detailViewModel.loadDetails()
            }
        }
    }

    /**
     * The listener is replaced on each call, so the comment button always uses the id from the
     * latest response; with a null id the button does nothing.
     */
    private fun showStatusSheet(id: Int?) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.headerInclude.addCommentButton.setOnClickListener {
            id?.let {
                // The comment is typed as a status note and tied to the returned status id.
                navigateToComment(CommentBodyInfo(type = NoteType.STATUS.value, statusId = it))
            }
        }

        // Collapse the sheet again after a short delay
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // postDelayed takes milliseconds, so the integer resource is read as a millisecond
                // count.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            },
            resources.getInteger(IntegerResources.status_sheet_delay).toLong()
        )
    }

    /**
     * Navigates back once the refresh event arrives
     */
    private val sendObserver = Observer<OnceValue<Unit>> {
        if (it.takeOnce() != null) {
            // Leaves the status screen once the detail view model reports a refresh.
            findNavController().popBackStack()
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)

        // The detail observer sets the candidate id that navigateToComment requires.
        detailViewModel.getDetailLiveData().observe(viewLifecycleOwner, detailObserver)
        detailViewModel.refreshEvents.observe(viewLifecycleOwner, sendObserver)
        viewModel.stages.observe(viewLifecycleOwner, stagesObserver)
        viewModel.updatedApplication.observe(viewLifecycleOwner, statusObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(LayoutIds.status_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned here, because showStatusSheet reads this lateinit field and would throw
        // if it were read before assignment.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.headerInclude.root)

        binding.headerInclude.addCommentButton.setTextColor(CompanyController.companyColor)
        binding.headerInclude.messageText.text = getString(StringResources.status_updated)
    }

    /**
     * Opens the comment screen for the current candidate
     * @param commentInfo the comment data to pass along
     */
    private fun navigateToComment(commentInfo: CommentBodyInfo) {
        // Without a candidate id, no navigation happens.
        val idString: String? = viewModel.getCandidateId()

        if (idString != null) {
            // Falls back from the view model's name to the loaded detail's first name, then to an
            // empty string; for example, a null stored name with a loaded applicant first name
            // uses that first name.
            val name: String = viewModel.getCandidateName() ?: detailViewModel.getApplicationDetail()?.applicant?.firstName ?: ""

            val navAction = CommentActionFactory.createCommentAction(commentInfo, name, idString)

            findNavController().navigate(navAction)
        }
    }
}
