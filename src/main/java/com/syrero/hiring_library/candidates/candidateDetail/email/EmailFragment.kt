/*
 * Shows a candidate's emails in two lists, scheduled and sent, and offers a reply button for the
 * applicant. It draws on two view models that share the candidate detail graph's back stack entry.
 * CandidateDetailViewModel supplies the application detail (applicant email and display name) and
 * one-shot event streams, while CandidateEmailsViewModel supplies the email summary.
 * setupLifecycle wires the observers. Each event observer reloads details when it first consumes
 * its value, then resets state and forces a refresh of emails and counts. The summary observer
 * splits results by isScheduled, fills the lists, hides loading and stops the load trace that
 * onAttach started.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.ApplicationDetail
import com.syrero.bamboodata.models.ats.CandidateEmailsSummary
import com.syrero.bamboodata.models.ats.EmailDetail
import com.syrero.bamboodata.models.ats.EmailDetails
import com.syrero.hiring_library.R
import com.syrero.hiring_library.candidates.candidateDetail.CandidateDetailFragmentDirections
import com.syrero.hiring_library.databinding.EmailFragmentBinding
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import app.candidate.detail.CandidateDetailViewModel
import app.email.CandidateEmailsViewModel
import app.emptystate.EmptyStateConfig
import app.analytics2.OnceValue
import app.extensions.formatDate
import app.extensions.formatTime
import app.extensions.viewBoundLazy
import java.util.Calendar

class EmailFragment : BaseFragment() {
    private val binding by viewBoundLazy { EmailFragmentBinding.bind(requireView()) }
    // Scoped to the candidate detail navigation graph entry
    private val viewModel: CandidateDetailViewModel by navGraphViewModels(R.id.candidate_detail_graph)
    /**
     * Holds -1 until onCreate reads the arguments.
     */
    private var applicationId: Int = -1
    /**
     * Measures from onAttach until the summary observer first runs and calls stop.
     */
    private val loadTrace: Trace = Firebase.performance
        .newTrace("screen_candidate_emails_tab_load")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadTrace.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The -1 fallback applies only when arguments is null; if a bundle exists without the key,
        // getInt returns 0.
        applicationId = arguments?.getInt("applicationId") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(R.layout.email_fragment, inflater, container)
    }

    companion object {
        /**
         * Stores the id under the same "applicationId" key that onCreate reads back.
         */
        fun newInstance(applicationId: Int): EmailFragment {
            val fragment = EmailFragment()
            val args = Bundle()
            args.putInt("applicationId", applicationId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Hands BaseFragment the emails view model rather than the detail view model, so base refresh
     * and loading behaviour follows the email data.
     */
    override fun getViewModel(): BaseViewModel = emailsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Update reply button visibility and listener
        updateReplyButton()
        if (!getApplicantEmail().isNullOrBlank()) {
            binding.addButton.isEnabled = true
        }

        // Set candidate ID in shared viewModel
        emailsViewModel.candidateId = viewModel.getApplicationId().toString()

        // Initial data load
        refresh(false)
    }

    override val refreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    /**
     * Maps a list item into the detail navigation argument. A null input still yields an object:
     * every copied field is null except attachments (an empty list), while the applicant email and
     * peopleSummary come from this fragment's current state.
     */
    private fun toEmailDetail(emailDetails: EmailDetails?): EmailDetail = EmailDetail(
        emailDetails?.id,
        emailDetails?.subject,
        emailDetails?.expandedMessage,
        emailDetails?.fromId,
        emailDetails?.fromType,
        emailDetails?.toId,
        emailDetails?.toType,
        emailDetails?.sentTimestamp,
        emailDetails?.attachments ?: listOf(),
        emailDetails?.batchId,
        emailDetails?.isGroup,
        emailDetails?.isScheduled,
        emailDetails?.scheduledFor,
        getApplicantEmail(),
        emailDetails?.fromPerson,
        emailDetails?.toPerson,
        emailDetails?.recipients,
        emailsViewModel.peopleSummary,
    )

    /**
     * Resolved on every access through the nav controller, so it needs an attached view hierarchy.
     * ViewModelProvider returns the same instance for the same back stack entry, so every caller
     * shares one object, and getBackStackEntry throws if the candidate detail graph is not on the
     * back stack.
     */
    val emailsViewModel: CandidateEmailsViewModel
        get() {
            // Shared through the candidate detail navigation graph entry
            val parentEntry = findNavController().getBackStackEntry(R.id.candidate_detail_graph)
            return ViewModelProvider(parentEntry).get(CandidateEmailsViewModel::class.java)
        }

    /**
     * Observers are bound to the given owner, so they stop receiving values when that owner is
     * destroyed.
     */
    override fun setupLifecycle(owner: LifecycleOwner) {
        super.setupLifecycle(owner)
        emailsViewModel.summaryLiveData.observe(owner, summaryObserver)
        viewModel.getDetailLiveData().observe(owner, detailObserver)
        viewModel.calendarEvents.observe(owner, scheduledForObserver)
        viewModel.statusEvents.observe(owner, sendObserver)
        viewModel.auxEvents.observe(owner, retryObserver)
        viewModel.infoEvents.observe(owner, deleteObserver)
    }


    override fun getEmptyStateConfig() = EmptyStateConfig(
        title = getString(R.string.no_emails_title),
        subtitle = getString(R.string.no_emails_message),
        iconId = R.drawable.ic_time,
    )

    /**
     * Refreshes the email list and the detail view model's counts together with the same force
     * flag.
     */
    override fun refresh(force: Boolean) {
        emailsViewModel.refresh(force)
        viewModel.loadCounts(force)
    }

    /**
     * Only an explicit true matches. An email whose isScheduled is null matches neither this
     * filter nor filterSent, so it appears in neither list.
     */
    private fun filterScheduled(emails: List<EmailDetails>?) = emails?.filter {
        it.isScheduled == true
    } ?: listOf()

    private fun filterSent(emails: List<EmailDetails>?) = emails?.filter {
        it.isScheduled == false
    } ?: listOf()

    /**
     * Observes results for calendar events scheduledFor and refreshes accordingly
     */
    private val scheduledForObserver = Observer<OnceValue<Calendar>> { scheduledFor ->
        scheduledFor.takeOnce()?.let {
            viewModel.loadDetails(true)
            context?.let { context ->
                showSnackbarMessage(context.getString(R.string.email_scheduled, formatScheduledDate(it)))
            }
        }
        resetState()
        // reload emails
        refresh(true)
    }

    /**
     * Same pattern as scheduledForObserver: a one-time details reload and confirmation, then an
     * unconditional reset and forced email reload.
     */
    private val sendObserver = Observer<OnceValue<Unit>> { result ->
        result.takeOnce()?.let {
            viewModel.loadDetails(true)
            context?.let { context ->
                showSnackbarMessage(context.getString(R.string.notif_email_sent))
            }
        }
        resetState()
        // reload emails
        refresh(true)
    }

    /**
     * Called in onViewCreated and whenever a detail arrives, because the applicant email may not
     * be loaded yet when the view is first created.
     */
    private fun updateReplyButton() {
        // Only show reply if there's a valid applicant email
        if (getApplicantEmail().isNullOrBlank()) {
            binding.addButton.hide()
        } else {
            binding.addButton.show()
            binding.addButton.isEnabled = true
            // Tints the button with the company colour held by CompanyController.
            binding.addButton.backgroundTintList = ColorStateList.valueOf(CompanyController.companyColor)
            binding.addButton.setOnClickListener {
                onReplyClicked(it)
            }
        }
    }

    private fun onReplyClicked(view: View) {
        // Disabled before navigating so repeated taps do not push compose twice. It becomes
        // enabled again when updateReplyButton runs later.
        binding.addButton.isEnabled = false
        findNavController().navigate(
            CandidateDetailFragmentDirections.toComposeEmail(
                viewModel.getApplicationId().toString(),
                null,
                getApplicantEmail(),
                getDisplayName(),
            ),
        )
    }

    /**
     * Reads the current LiveData value directly, so it returns null until the application detail
     * has loaded.
     */
    private fun getApplicantEmail(): String? {
        return viewModel.getDetailLiveData().value?.applicant?.email
    }

    private fun getDisplayName(): String? {
        return viewModel.getDetailLiveData().value?.applicant?.displayName
    }

    private val detailObserver = Observer<ApplicationDetail?> { detail ->
        if (detail != null) {
            updateReplyButton()
        }
    }

    /**
     * peopleSummary is stored before the lists are built, so toEmailDetail includes it when an
     * item is tapped.
     */
    private val summaryObserver = Observer<CandidateEmailsSummary?> { summary ->
        emailsViewModel.peopleSummary = summary?.people

        val scheduled = filterScheduled(summary?.result)
        val sent = filterSent(summary?.result)

        if (scheduled.isNotEmpty()) {
            binding.emailsList.visibility = View.VISIBLE
            // The boolean passed to setEmails is true for the scheduled list and false for the
            // sent list.
            binding.emailsList.setEmails(
                getString(R.string.scheduled_emails_header),
                scheduled,
                true,
            ) { emailDetail: EmailDetails? ->
                findNavController().navigate(
                    CandidateDetailFragmentDirections.toEmailDetail(
                        toEmailDetail(emailDetail),
                        viewModel.getApplicationId().toString(),
                    ),
                )
            }
        } else {
            // Each list hides itself entirely when it has no entries, which removes its header as
            // well.
            binding.emailsList.visibility = View.GONE
        }
        if (sent.isNotEmpty()) {
            binding.archivedEmailsList.visibility = View.VISIBLE
            binding.archivedEmailsList.setEmails(
                getString(R.string.archived_emails_header),
                sent,
                false,
            ) { emailDetail: EmailDetails? ->
                findNavController().navigate(
                    CandidateDetailFragmentDirections.toEmailDetail(
                        toEmailDetail(emailDetail),
                        viewModel.getApplicationId().toString(),
                    ),
                )
            }
        } else {
            binding.archivedEmailsList.visibility = View.GONE
        }
        if (scheduled.isNotEmpty() && sent.isNotEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
        // Runs on every summary delivery, including a null summary, so the loading indicator
        // clears even when there are no emails.
        hideLoading()
        loadTrace.stop()
    }

    /**
     * A first-time retry value reloads details. Every delivery resets state and forces a reload of
     * emails and counts.
     */
    private val retryObserver = Observer<OnceValue<Unit>> { retry ->
        retry.takeOnce()?.let {
            viewModel.loadDetails(true)
        }
        resetState()
        // reload emails
        refresh(true)
    }


    /**
     * Handled the same way as retry: a one-time details reload, then an unconditional reset and
     * forced refresh.
     */
    private val deleteObserver = Observer<OnceValue<Unit>> { delete ->
        delete.takeOnce()?.let {
            viewModel.loadDetails(true)
        }
        resetState()
        // reload emails
        refresh(true)
    }

    /**
     * Joins the date and time produced by the formatDate and formatTime extensions with a literal
     * "at" for the scheduled-email snackbar.
     */
    private fun formatScheduledDate(scheduledDate: Calendar): String {
        return "${scheduledDate.formatDate()} at ${scheduledDate.formatTime()}"
    }
}
