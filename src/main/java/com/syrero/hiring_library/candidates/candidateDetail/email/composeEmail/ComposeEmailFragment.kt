/*
 * Drives the compose-email screen for a candidate's application: it edits a subject and message,
 * shows a preview, and sends the email through ComposeEmailViewModel. The compose view model is
 * scoped to the compose_email_graph, so the template, edit-message and preview screens of that
 * graph share its emailInfo while the user moves between them. Results come back as OnceValue
 * events on LiveData observers registered in setupLifecycle, and each event is handled only the
 * first time it is taken. Footer buttons are rebuilt from composeViewModel.isValid, which
 * updateValidity keeps in step with canSend as text and message change.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.composeEmail

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.extensions.mainActivity
import app.candidate.detail.CandidateDetailViewModel
import com.syrero.bamboodata.api.services.EmailBody
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.BambooButtonConfig
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.ats.EmailDetail
import com.syrero.bamboodata.models.ats.EmailInfoV1
import com.syrero.bamboodata.models.files.FileData
import app.binding.ScreenBinding as ComposeEmailFragmentBinding
import editmessage.EditMessageViewModel
import app.email2.ComposeEmailFragmentArgs
import app.email2.ComposeEmailViewModel
import app.email2.ComposeEmailViewModelFactory
import app.email.CandidateEmailsViewModel
import app.email.EmailInfoViewModel
import app.analytics2.OnceValue
import app.ui.config.FooterViewConfig
import app.extensions.onTextChanged
import app.extensions.hideKeyboardForView
import app.extensions.viewBoundLazy
import com.syrero.hiring_library.R

class ComposeEmailFragment : BaseFragment() {

    /**
     * Scoped to the compose_email_graph back stack entry, so the factory lambda reads the nav args
     * only when the first instance is created, and later screens of that graph get the same
     * instance.
     */
    private val composeViewModel: ComposeEmailViewModel by navGraphViewModels(R.id.compose_email_graph) {
        ComposeEmailViewModelFactory(
            args.displayName,
            args.emailAddress,
            args.subject,
            args.applicationId
        )
    }

    /**
     * Scoped to candidate_detail_graph and shared with the candidate detail screens, so refreshing
     * it after a send updates those screens too.
     */
    private val candidateEmailsViewModel: CandidateEmailsViewModel
            by navGraphViewModels(R.id.candidate_detail_graph)

    /**
     * Built from requireView(), so it may only be touched once the view exists; earlier access
     * throws IllegalStateException.
     */
    private val binding by viewBoundLazy { ComposeEmailFragmentBinding.bind(requireView()) }

    private val args: ComposeEmailFragmentArgs by navArgs()

    /**
     * Fragment-scoped, unlike the graph-scoped models, so it starts fresh each time this fragment
     * is created.
     */
    private val emailInfoViewModel: EmailInfoViewModel by viewModels()

    private val candidateDetailViewModel: CandidateDetailViewModel
            by navGraphViewModels(R.id.candidate_detail_graph)

    /**
     * Loading is set before sendEmail, which clears it itself on a missing recipient or subject;
     * otherwise sendEmailStatusObserver clears it when the result arrives.
     */
    private val sendAction: () -> Unit = {
        binding.footerView.setLoadingState(true)
        setSaving(true)
        sendEmail()
    }

    private val previewAction: () -> Unit = {
        if (composeViewModel.isValid) {
            binding.footerView.setLoadingState(true)
            // For a display name "Ann Lee Park", split gives [Ann, Lee, Park], so the preview
            // person gets first name Ann and last name Lee; a single word leaves the last name
            // null through getOrNull.
            val nameParts = args.displayName?.split(" ")
            val attachments = ArrayList<FileData>()
            composeViewModel.emailInfo.files?.forEach { info ->
                attachments.add(FileData.fromFileInfo(info))
            }
            val subject = composeViewModel.subject.get()
            val message = composeViewModel.emailInfo.message
            val fromId = composeViewModel.emailInfo.from?.id
            val toId = composeViewModel.emailInfo.to?.id
            val person = Person(
                null,
                displayFirstName = nameParts?.get(0),
                lastName = nameParts?.getOrNull(1)
            )
            val detail = EmailDetail(
                subject = subject,
                message = message,
                fromId = fromId,
                toId = toId,
                attachments = attachments,
                toPerson = person
            )
            // The email is rebuilt from the shared compose state and passed as nav arguments, so
            // the preview screen needs no view model of its own.
            val directions = ComposeEmailDirections.actionComposeEmailToEmailPreview(
                detail,
                composeViewModel.applicationId
            )
            findNavController().navigate(directions)
        } else {
            showMissingSubjectDialog()
        }
    }

    /**
     * Work runs only when takeOnce returns a value; on failure the loading is cleared and the
     * screen stays open with its input intact.
     */
    private val sendEmailStatusObserver = Observer<OnceValue<Boolean>> { status ->
        status.takeOnce()?.let { success ->
            hideLoading()
            setSaving(false)
            if (success) {
                // Both candidate-graph models are refreshed with true before popping back, so the
                // detail screen shows the new email on return.
                candidateDetailViewModel.loadDetails(true)
                candidateEmailsViewModel.refresh(true)
                hideKeyboardForView(binding.inputField)
                mainActivity?.let { activity ->
                    val message = getString(R.string.email_sent_to, composeViewModel.displayName.get())
                    activity.showSnackbarMessage(message)
                }
                findNavController().popBackStack()
            }
        }
    }

    /**
     * A loaded template replaces the compose state and always hides the edit-message button,
     * whatever the message holds.
     */
    private val emailInfoObserver = Observer<OnceValue<EmailInfoV1>?> { event ->
        event?.takeOnce()?.let { info ->
            onEmailInfoLoaded(info)
            hideLoading()
        }
    }

    private val editMessageObserver = Observer<OnceValue<Unit>> {
        if (it.takeOnce() != null) {
            navigateToEditMessage()
        }
    }

    /**
     * The edited message is written into composeViewModel.emailInfo first, then that same object
     * is handed to emailInfoViewModel, so both models point at one instance.
     */
    private val messageEditedObserver = Observer<OnceValue<String>> {
        it.takeOnce()?.let { message ->
            composeViewModel.emailInfo.message = message
            updateValidity()
            emailInfoViewModel.emailInfo = composeViewModel.emailInfo
            binding.actionButton.visibility = if (message.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    // Rebuilds the footer buttons only when the form's validity changed
    private fun updateValidity() {
        // With isValid false and canSend() now true, isValid becomes true and the footer is
        // rebound; typing that keeps canSend() unchanged skips the rebind.
        if (composeViewModel.isValid != composeViewModel.canSend()) {
            composeViewModel.isValid = composeViewModel.canSend()
            binding.footerView.bindConfig(createFooterButtons())
        }
    }

    private fun createFooterButtons(): FooterViewConfig {
        // Both buttons get !isValid as their third argument, read at call time, which is why
        // updateValidity rebinds the footer after isValid flips.
        val sendButton = BambooButtonConfig(
            getString(R.string.send),
            false,
            !composeViewModel.isValid,
            false,
            R.drawable.ic_send,
            sendAction
        )
        val previewButton = BambooButtonConfig(
            getString(R.string.preview),
            false,
            !composeViewModel.isValid,
            true,
            R.drawable.ic_preview,
            previewAction
        )
        return FooterViewConfig(sendButton, previewButton, null)
    }

    private fun sendEmail() {
        // A null subject counts as empty and leads to the missing-subject dialog.
        val subject = composeViewModel.subject.get() ?: ""
        if (subject.isNotEmpty()) {
            // Message and files are copied from emailInfoViewModel before the body is built, so
            // getAttachmentIds runs after the attachments are updated.
            composeViewModel.emailInfo.message = emailInfoViewModel.emailInfo?.message
            composeViewModel.attachments = emailInfoViewModel.emailInfo?.files
            val recipient = composeViewModel.email.get()
            // Without a recipient email nothing is sent and the toolbar and footer loading are cleared.
            if (recipient != null) {
                composeViewModel.sendEmail(EmailBody(composeViewModel.getAttachmentIds(), subject, composeViewModel.emailInfo.message, null))
            } else {
                binding.footerView.setLoadingState(false)
                setSaving(false)
            }
        } else {
            setSaving(false)
            showMissingSubjectDialog()
        }
    }

    private fun editMessageViewModel(): EditMessageViewModel {
        // Read from the compose_email_graph back stack entry, so the edit-message screen in that
        // graph sees the same instance; getBackStackEntry throws if that graph is not on the back
        // stack.
        return ViewModelProvider(findNavController().getBackStackEntry(R.id.compose_email_graph))
            .get(EditMessageViewModel::class.java)
    }

    private fun navigateToEditMessage() {
        // The current message is handed over before navigating, so the edit screen opens with the
        // existing text.
        editMessageViewModel().setMessage(composeViewModel.emailInfo.message)
        findNavController().navigate(R.id.action_composeEmailFragment_to_editMessageFragment)
    }

    private fun navigateToTemplates() {
        findNavController().navigate(R.id.action_composeEmailFragment_to_emailTemplatesFragment)
    }

    private fun setSaving(isSaving: Boolean) {
        if (isSaving) {
            mainActivity?.toolbar?.setLoading(true)
        } else {
            mainActivity?.toolbar?.setLoading(false)
        }
    }

    /**
     * Used at view creation: it only seeds emailInfoViewModel and the button visibility, leaving
     * composeViewModel and validity as they are.
     */
    private fun setupEmailInfo(info: EmailInfoV1) {
        emailInfoViewModel.emailInfo = info
        binding.actionButton.visibility =
            if (info.message.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun onEmailInfoLoaded(info: EmailInfoV1) {
        emailInfoViewModel.emailInfo = info
        composeViewModel.emailInfo = info
        updateValidity()
        binding.actionButton.visibility = View.GONE
    }

    private fun setupFooter() {
        binding.footerView.visibility = View.VISIBLE
        binding.footerView.bindConfig(createFooterButtons())
    }

    private fun setupToolbar() {
        mainActivity?.setToolbarTitle(getString(R.string.compose_email_title))
        mainActivity?.setDefaultLeftButtonListener {
            hideKeyboardForView(binding.inputField)
            findNavController().popBackStack()
        }
    }

    private fun showMissingSubjectDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.missing_subject_title))
        builder.setMessage(getString(R.string.missing_subject_message))
        builder.setPositiveButton(R.string.ok) { _, _ -> }
        builder.show()
    }

    /**
     * Observers are tied to the view lifecycle and removed when the view is destroyed; OnceValue
     * keeps a re-attached observer from acting again on an event it already handled.
     */
    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        composeViewModel.sendResult.observe(viewLifecycleOwner, sendEmailStatusObserver)
        composeViewModel.emailInfoLiveData.observe(viewLifecycleOwner, emailInfoObserver)
        emailInfoViewModel.errorLiveData.observe(viewLifecycleOwner, editMessageObserver)
        editMessageViewModel().messageEdited.observe(viewLifecycleOwner, messageEditedObserver)
    }

    override fun getViewModel(): BaseViewModel = composeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentView(R.layout.compose_email_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(composeViewModel)
        // The binding's own watcher, which writes the subject, goes first: validity reads the new
        // subject.
        binding.executePendingBindings()
        setupToolbar()
        // The info view is given the application id as its label and is not enabled for direct
        // editing here; edits go through the edit-message screen.
        emailInfoViewModel.enabled = false
        emailInfoViewModel.label = args.applicationId
        binding.headerLayout.setOnClickListener {
            // Picking a template replaces the current one, so ask first
            val dialog = composeViewModel.recordId?.let {
                val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                builder.setTitle(getString(R.string.replace_template_title))
                builder.setMessage(getString(R.string.replace_template_message))
                builder.setPositiveButton(R.string.ok) { _, _ -> navigateToTemplates() }
                builder.setNegativeButton(R.string.cancel) { _, _ -> }
                builder.show()
            }
            if (dialog == null) {
                navigateToTemplates()
            }
        }
        binding.actionButton.setOnClickListener { navigateToEditMessage() }
        // Restores the state held by the graph-scoped model, so returning from templates or edit
        // message shows the current email.
        setupEmailInfo(composeViewModel.emailInfo)
        // Registered after executePendingBindings, so the first validity check sees the bound
        // subject.
        binding.inputField.onTextChanged { updateValidity() }
        // Runs last so the buttons are built from isValid as it stands after the setup above.
        setupFooter()
    }
}
