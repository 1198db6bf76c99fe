/*
 * Shows the list of email templates and lets the user pick one for the email being composed. When
 * the view is created, it copies the application id and current record id from the compose
 * screen's shared ComposeEmailViewModel into this fragment's own TemplatesViewModel, then calls
 * refresh() to load templates. Each loaded list rebuilds the adapter with the current selection. A
 * tap stores the chosen id back into the shared model and navigates up. Both model getters resolve
 * the model on every read, so the navigation graph and the fragment must still be alive when they
 * are used.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.composeEmail.emailTemplates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.extensions.mainActivity
import app.email2.ComposeEmailViewModel
import app.emailtemplates.TemplateListAdapter
import app.emailtemplates.TemplatesViewModel
import app.emptystate.EmptyStateConfig
import app.extensions.viewBoundLazy
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.models.ats.EmailInfoV1
import com.syrero.hiring_library.R
import com.syrero.hiring_library.databinding.EmailTemplatesFragmentBinding

class EmailTemplatesFragment : BaseFragment() {
    /**
     * Built from requireView(), so reading it before onCreateView has returned a view throws.
     */
    private val binding by viewBoundLazy { EmailTemplatesFragmentBinding.bind(requireView()) }

    /**
     * Each emission replaces the whole adapter instead of updating it, passing the current
     * selected id, and then ends the refresh state that refresh() started.
     */
    private val templatesObserver = Observer { templates: List<EmailInfoV1> ->
        binding.recyclerView.adapter =
            TemplateListAdapter(
                templates,
                templatesViewModel.selectedTemplateId,
                TemplateSelectionCallback(this@EmailTemplatesFragment)
            )
        onRefreshFinished()
    }

    // Shared with the compose email screen through the navigation graph's back stack entry.
    private val templateViewModel: ComposeEmailViewModel
        get() {
            // getBackStackEntry throws if the compose graph is not on the back stack, so this
            // screen only works when it is opened inside that graph.
            val composeEmailNavGraph = findNavController().getBackStackEntry(R.id.compose_email_graph)
            return ViewModelProvider(composeEmailNavGraph).get(ComposeEmailViewModel::class.java)
        }

    /**
     * Scoped to this fragment, so every read returns the same instance for the fragment's
     * lifetime.
     */
    private val templatesViewModel: TemplatesViewModel
        get() = ViewModelProvider(this).get(TemplatesViewModel::class.java)

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Bound to the view lifecycle, so updates stop when the view is destroyed and the observer
        // is not left attached to a dead binding.
        templatesViewModel.templates.observe(viewLifecycleOwner, templatesObserver)
    }

    override fun getViewModel(): BaseViewModel {
        return templatesViewModel
    }

    override fun refresh(forceRefresh: Boolean) {
        // Passes false to the base class whatever forceRefresh is, then always asks the view model
        // to reload.
        super.refresh(false)
        templatesViewModel.loadTemplates()
    }

    override fun getEmptyStateConfig(): EmptyStateConfig {
        return EmptyStateConfig(
            getString(R.string.empty_title),
            getString(R.string.empty_message),
            R.drawable.list_fileattachment
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView(R.layout.email_templates_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity?.setTitleText(getString(R.string.templates_title))
        // Both values must be set before refresh(false) below, so loadTemplates sees the query and
        // the adapter gets the current selection.
        templatesViewModel.query = templateViewModel.applicationId
        templatesViewModel.selectedTemplateId = templateViewModel.recordId
        refresh(false)
    }

    /**
     * Invoked by the adapter with the picked id, which may be null. Writing recordId into the
     * shared model is what onViewCreated reads back as the selection the next time this screen
     * opens.
     */
    private class TemplateSelectionCallback(private val fragment: EmailTemplatesFragment) :
        (Int?) -> Unit {
        override fun invoke(templateId: Int?) {
            fragment.templateViewModel.recordId = templateId
            fragment.findNavController().navigateUp()
        }
    }
}
