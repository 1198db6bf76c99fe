/*
 * Shows one candidate email passed in through navigation arguments: its header, subject, HTML body
 * and attachments, plus a footer with cancel and send-now actions when the email is scheduled.
 * onRestoreState copies the application id and email from navArgs into the fragment-scoped
 * EmailDetailsViewModel, and the bind steps in onViewCreated all read from that same model. The
 * cancel and send-now dialogs call into that model. loadViewModelData observes its two status
 * streams, and a true one-shot result posts a OnceValue event to the nav-graph-scoped
 * CandidateDetailViewModel and then navigates back up.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.emailDetails

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.BambooButtonConfig
import com.syrero.bamboodata.models.ats.EmailUserType
import com.syrero.bamboodata.models.files.FileData
import com.syrero.bamboodata.models.files.FileInfo
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity
import com.syrero.bamboodata.sharedUI.components.BambooAlertDialogFragment
import com.syrero.bamboodata.sharedUI.views.VectorImageView
import com.syrero.hiring_library.candidates.candidateDetail.CandidateDetailFragmentDirections
import app.binding.EmailDetailBinding as EmailDetailsFragmentBinding
import hiring.ColorRes
import hiring.navigation.HiringNavDirections
import hiring.navigation.IconRes
import hiring.navigation.IdRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import app.candidate.detail.CandidateDetailViewModel
import app.email.EmailInfoViewModel
import email.details.EmailDetailsFragmentArgs
import email.details.EmailDetailsViewModel
import app.analytics2.AnalyticsEvents
import app.analytics2.HtmlUtils
import app.analytics2.OnceValue
import app.ui.config.FooterViewConfig
import app.extensions.formatDateTime
import app.extensions.formatTime
import app.extensions.getColorResource
import app.extensions.viewBoundLazy

/**
 * Every helper reaches the email through getDetailViewModel(), so anything needing the email data
 * only works once onRestoreState has stored it.
 */
class EmailDetailsFragment : BaseFragment() {
    private val scheduleViewModel: EmailInfoViewModel by viewModels()
    /**
     * Scoped to the candidate_detail_graph navigation graph, so this instance is shared with the
     * other destinations in that graph; events written to it here can be read there after
     * navigateUp.
     */
    private val emailViewModel: CandidateDetailViewModel by navGraphViewModels(IdRes.candidate_detail_graph)
    /**
     * Binds lazily against requireView(), so it must only be touched while the fragment has a
     * view.
     */
    private val bindingProperty by viewBoundLazy { EmailDetailsFragmentBinding.bind(requireView()) }
    val navArgs by navArgs<EmailDetailsFragmentArgs>()

    private val onCancelClick: () -> Unit = { showCancelDialog() }
    private val onSendNowClick: () -> Unit = { showSendNowDialog() }

    /**
     * Kept as fields so loadViewModelData registers the same observer instances every time it
     * runs.
     */
    private val onCancelResultObserver = Observer<OnceValue<Boolean>> { onCancelResult(it) }
    private val onSendResultObserver = Observer<OnceValue<Boolean>> { onSendResult(it) }

    // region ACCESSORS

    private fun getBinding() = bindingProperty
    /**
     * ViewModelProvider(this) returns the same instance for the whole fragment lifetime, so every
     * call here shares one state.
     */
    private fun getDetailViewModel() = ViewModelProvider(this).get(EmailDetailsViewModel::class.java)

    // endregion

    // region LISTENERS

    private fun onCancelResult(result: OnceValue<Boolean>) {
        // A null or false result leaves the screen in place; only true posts the event and pops
        // back.
        val deleteSuc = result.takeOnce()
        if (deleteSuc == true) {
            // The event is posted before navigateUp so that it is already waiting in the shared
            // model when the previous screen resumes.
            emailViewModel.auxEvents.value = OnceValue(Unit)
            findNavController().navigateUp()
        }
    }

    private fun onSendResult(result: OnceValue<Boolean>) {
        val rescheduleSuc = result.takeOnce()
        if (rescheduleSuc == true) {
            emailViewModel.infoEvents.value = OnceValue(Unit)
            findNavController().navigateUp()
        }
    }

    private fun navigateToReply() {
        val emailDetail = getDetailViewModel().getEmailDetail()
        val applicationId = getDetailViewModel().applicationId
        val title = emailDetail?.subject
        val to = emailDetail?.emailAddress
        val name = emailDetail?.fromPerson?.displayName
        // The subject, address and sender name are each null when no email detail is stored; they
        // are passed on as they are.
        val direction = EmailDetailsFragmentDirections.actionToComposeEmail(applicationId, title, to, name)
        findNavController().navigate(direction)
    }

    private fun showAttachments() {
        val emailDetail = getDetailViewModel().getEmailDetail()
        val attachments = emailDetail?.attachments
        // A null list and an empty list both hide the attachments section.
        if (attachments != null) {
            if (attachments.isNotEmpty()) {
                getBinding().rootLayout.visibility = View.VISIBLE
                val context = this.context
                for (file in attachments) {
                    // Inflating with a null parent drops the layout params from the XML, which is
                    // why explicit params with a bottom margin are set below.
                    val attachmentView = LayoutInflater.from(context).inflate(LayoutIds.attachmentItem, null)
                    val nameView = attachmentView.findViewById<TextView>(IdRes.attachmentName)
                    val iconView = attachmentView.findViewById<VectorImageView>(IdRes.attachmentIcon)
                    val divider = attachmentView.findViewById<RelativeLayout>(IdRes.attachmentDivider)
                    // The divider is hidden on every row built here.
                    divider.visibility = View.GONE

                    iconView.setImage(file.getIconResourceId())
                    nameView.text = file.name

                    attachmentView.setOnClickListener { onAttachmentClicked(file, it) }
                    val marginsParams =
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    // Converts 12 dp to pixels with the system density; for example, a density of
                    // 2.75 gives 12 × 2.75 = 33 px.
                    val bottomMargin = 12.times(Resources.getSystem().displayMetrics.density).toInt()
                    marginsParams.setMargins(0, 0, 0, bottomMargin)
                    attachmentView.layoutParams = marginsParams
                    // Each call appends rows to contentLayout and does not remove rows added
                    // earlier.
                    getBinding().contentLayout.addView(attachmentView)
                }
            } else {
                getBinding().rootLayout.visibility = View.GONE
            }
        } else {
            getBinding().rootLayout.visibility = View.GONE
        }
    }

    private fun onAttachmentClicked(file: FileData, view: View) {
        // The stored application id is a string: "42" opens the viewer for 42, while null or a
        // non-numeric value such as "abc" makes the tap do nothing.
        getDetailViewModel().applicationId?.let { applicationIdStr ->
            applicationIdStr.toIntOrNull()?.let { applicationId ->
                val fileInfo = FileInfo.fromFileData(file)
                val args = arrayOf(fileInfo)
                val navArgs = HiringNavDirections.actionToAttachmentViewer(applicationId, args)
                findNavController().navigate(navArgs)
            }
        }
    }

    // endregion

    private fun setupToolbar() {
        // Right button logic
        val isScheduled = getDetailViewModel().getEmailDetail()?.isScheduled ?: false
        // Scheduled emails only get their title here and leave the right button untouched; other
        // emails get a reply button only when the sender is the applicant.
        if (isScheduled) {
            (activity as? MainActivity)?.setTitleText(getString(StringResources.scheduledEmailTitle))
        } else {
            (activity as? MainActivity)?.setTitleText(getString(StringResources.emailTitle))

            // fromType is a string, so it is compared with the enum constant's toString() form.
            val isFromApplicant = getDetailViewModel().getEmailDetail()?.fromType == EmailUserType.applicant.toString()

            if (isFromApplicant) {
                (activity as? MainActivity)?.toolbar?.setRightButtonIcon(IconRes.replyIcon)
                (activity as? MainActivity)?.setRightButtonListener { navigateToReply() }
            } else {
                (activity as? MainActivity)?.toolbar?.setRightButtonIcon(null)
            }
        }
    }

    private fun bindHeader() {
        getBinding().headerView.bind(getDetailViewModel().getHeaderViewConfig())

        // For group emails, pick the header layout by the number of lines it needs
        if (getDetailViewModel().getEmailDetail()?.isGroup == true) {
            // Expand controls are only decided for group emails. Without a context the count falls
            // back to 0, which is treated like a single line and hides the controls.
            if ((this.context?.let {
                    EmailDetailsHeaderView.measureLineCount(getDetailViewModel()
                        .getHeaderViewConfig(), it)
                } ?: 0) > 1) {
                getBinding().headerView.setUpViews()
            } else {
                getBinding().headerView.hideExpandControls()
            }
        }
    }

    private fun bindContent() {
        val emailDetail = getDetailViewModel().getEmailDetail()
        // The subject is written into dateText.
        getBinding().dateText.text = emailDetail?.subject
        // The WebView is only loaded when both the message and its styled HTML are non-null, with
        // a null base URL and UTF-8 encoding.
        emailDetail?.message?.let { message ->
            HtmlUtils.buildStyledHtml(message)?.let { html ->
                getBinding().bodyWebView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null)
            }
        }
        showAttachments()
    }

    private fun bindScheduledState() {
        // Opens the email draft screen with the stored email; it is wired to replyButton below and
        // does nothing when no email is stored.
        val showSendNow = {
            getDetailViewModel().getEmailDetail()?.let {
                val direction = CandidateDetailFragmentDirections.toEmailDraft(it, null)
                findNavController().navigate(direction)
            }
        }
        val isScheduled = getDetailViewModel().getEmailDetail()?.isScheduled ?: false

        if (isScheduled) {
            // formatScheduledTime builds the text shown here.
            getBinding().senderText.text = formatScheduledTime()
            getBinding().replyButton.setClickListener { showSendNow() }
            getBinding().footerView.bindConfig(createButtonConfigs())
        } else {
            // Non-scheduled emails hide bodyLayout entirely, so senderText, replyButton and the
            // footer are not set up for them.
            getBinding().bodyLayout.visibility = View.GONE
        }
    }

    private fun formatScheduledTime(): String {
        val date = getDetailViewModel().getEmailDetail()?.scheduledFor?.formatDateTime()
        val time = getDetailViewModel().getEmailDetail()?.scheduledFor?.formatTime()
        // Kotlin string templates render null as "null", so a missing scheduledFor produces "null
        // at null".
        return "$date at $time"
    }

    private fun createButtonConfigs(): FooterViewConfig {
        // The first, non-inverted button opens the cancel dialog, and the second, inverted one
        // opens the send-now dialog; the third slot is left empty.
        return FooterViewConfig(
            button1Config = BambooButtonConfig(
                title = getString(StringResources.replyLabel),
                isInverted = false,
                isDisabled = false,
                iconResId = IconRes.primary,
                onClickListener = onCancelClick
            ),
            button2Config = BambooButtonConfig(
                title = getString(StringResources.secondaryLabel),
                isInverted = true,
                isDisabled = false,
                iconResId = IconRes.accent,
                onClickListener = onSendNowClick
            ),
            null
        )
    }

    private fun showCancelDialog() {
        val isMultipleRecipients = getDetailViewModel().getEmailDetail()?.isGroup == true
        val message = if (isMultipleRecipients) getString(StringResources.cancelGroupTitle) else getString(StringResources.cancelTitle)
        val details = if (isMultipleRecipients) getString(StringResources.cancelGroupMessage) else getString(StringResources.cancelMessage)
        val dialog = BambooAlertDialogFragment.create(message, details, IconRes.cancelIcon, false)
        // The primary action logs the recipient type, then asks the view model to cancel by
        // batchId, which may be null. The outcome comes back through getFetchStatus to
        // onCancelResult.
        dialog.setPrimary(getString(StringResources.keepScheduledButton)) {
            AnalyticsEvents.sendEvent(eventName = "scheduled_email_cancel",
                eventParams =
                AnalyticsEvents.singleAttribute(attribute = "recipient_type", value = getDetailViewModel().getRecipientType()))
            getDetailViewModel().cancel(getDetailViewModel().getEmailDetail()?.batchId)
            dialog.dismiss()
        }

        dialog.setFooter(getString(StringResources.dismissButton)) { dialog.dismiss() }
        // The cancel dialog is tinted with the accent color resource, while the send-now dialog
        // uses the company color.
        dialog.setIconTint(this.getColorResource(ColorRes.accent))
        dialog.show(childFragmentManager, "cancel_email_dialog")
    }

    private fun showSendNowDialog() {
        val isMultipleRecipients = getDetailViewModel().getEmailDetail()?.isGroup == true
        val message = if (isMultipleRecipients) getString(StringResources.sendNowGroupMessage) else getString(StringResources.sendNowMessage)
        val dialog =
            BambooAlertDialogFragment.create(message, null, IconRes.accent, false)
        // The primary action logs the recipient type and requests the reschedule by batchId. Its
        // outcome comes back through getRescheduleStatus to onSendResult.
        dialog.setPrimary(getString(StringResources.sendNowButton)) {
            AnalyticsEvents.sendEvent(eventName = "scheduled_email_send_early",
                eventParams =
                AnalyticsEvents.singleAttribute(attribute = "recipient_type", value = getDetailViewModel().getRecipientType()))
            getDetailViewModel().reschedule(getDetailViewModel().getEmailDetail()?.batchId)
            // statusEvents is posted right after the request, without waiting for its result;
            // onSendResult later posts infoEvents only if the request succeeds.
            emailViewModel.statusEvents.value = OnceValue(Unit)
            dialog.dismiss()
        }

        dialog.setFooter(getString(StringResources.dismissButton)) { dialog.dismiss() }
        dialog.setIconTint(CompanyController.companyColor)
        dialog.show(childFragmentManager, "send_now_email_dialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createContentView(LayoutIds.emailDetailsFragment, inflater, container)
    }

    /**
     * Stores the application id and email from the navigation arguments, which the bind steps in
     * onViewCreated read back.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        getDetailViewModel().let { viewModel ->
            viewModel.applicationId = navArgs.applicationId
            viewModel.setEmailDetail(navArgs.email)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the fragment-scoped model to the data-binding layout.
        getBinding().setViewModel(getDetailViewModel())
        // The schedule model gets enabled and is labelled with the application id; nothing else in
        // this class reads it.
        scheduleViewModel.enabled = true
        scheduleViewModel.label = navArgs.applicationId
        // The toolbar, header, content and scheduled state are each read from the email stored in
        // onRestoreState.
        setupToolbar()
        bindHeader()
        bindContent()
        bindScheduledState()
    }

    /**
     * Gives BaseFragment the same fragment-scoped instance that the rest of the class uses.
     */
    override fun getViewModel(): BaseViewModel {
        return getDetailViewModel()
    }

    override fun loadViewModelData() {
        super.loadViewModelData()
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        getDetailViewModel().getFetchStatus().observe(viewLifecycleOwner, onCancelResultObserver)
        getDetailViewModel().getRescheduleStatus().observe(viewLifecycleOwner, onSendResultObserver)
    }
}
