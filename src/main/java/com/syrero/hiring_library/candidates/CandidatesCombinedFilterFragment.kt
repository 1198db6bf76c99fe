/*
 * Shows the candidates filter panel. With no job id, it embeds a JobFilterFragment for candidates
 * in a child container. Otherwise its row shows the job's current status and opens the job filter
 * screen on tap. The job id is read from arguments or saved state and saved again, so the view
 * model factory gets the same id after recreation. The view model's detail state drives the
 * progress bar, an error snackbar and, on success, the status label and the submit button, which
 * asks for a refresh.
 */
package com.syrero.hiring_library.candidates

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.applicationdetail.ApplicationFilterState
import app.applicationdetail.CandidateDetailViewModel
import app.applicationdetail.CandidateDetailViewModelFactory
import app.download.ResourceState
import app.download.Status2
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.hiring_library.databinding.CandidatesCombinedFiltersFragmentBinding
import com.syrero.hiring_library.filtersAndSorts.FilterSortType
import com.syrero.hiring_library.jobs.JobFilterFragment
import com.google.android.material.snackbar.Snackbar
import app.extensions.observeFresh
import app.extensions.viewBoundLazy
import hiring.navigation.HiringNavDirections
import hiring.navigation.IdRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources

class CandidatesCombinedFilterFragment : Fragment() {
    private val binding by viewBoundLazy { CandidatesCombinedFiltersFragmentBinding.bind(requireView()) }

    private var jobId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments win. Saved state is used only when the arguments give null, and if both are
        // null, jobId stays null.
        jobId = arguments?.getString(JOB_ID_KEY)
            ?: savedInstanceState?.getString(JOB_ID_KEY)

        // This runs only on first creation. After recreation, the child fragment manager restores
        // the embedded fragment itself, so adding it here again would stack a second copy.
        if (jobId == null && savedInstanceState == null) {
            val fragment = JobFilterFragment.newInstance(
                canShowResetButton = false,
                filterType = FilterSortType.Candidates,
            )
            childFragmentManager
                .beginTransaction()
                .add(IdRes.FILTER_CANDIDATES_CONTAINER, fragment)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.candidatesCombinedFiltersFragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(JOB_ID_KEY, jobId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.detailState.observeFresh(this, filterObserver)
        binding.optionsLabel.setTextColor(CompanyController.companyColor)
        binding.progressBar.indeterminateTintList =
            ColorStateList.valueOf(CompanyController.companyColor)
        binding.progressBar.visibility = View.GONE
        setupCompanyStyling()
        // The label stays blank until a SUCCESS state fills it in.
        binding.value.text = ""
        binding.statusRow.setOnClickListener { openJobFilter(it) }
    }

    /**
     * The factory gets jobId at call time, but once a view model is stored for this fragment, the
     * provider returns it whatever jobId is then.
     */
    private val viewModel
        get() = ViewModelProvider(this, CandidateDetailViewModelFactory(jobId))
            .get(CandidateDetailViewModel::class.java)

    private val filterObserver = Observer<ResourceState<ApplicationFilterState>> {
        onFilterStateChanged(it)
    }

    private fun setupCompanyStyling() {
        binding.submitButton.setTextColor(CompanyController.companyColor)
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        viewModel.refreshDetail()
    }

    /**
     * A null resource or any other status is ignored. ERROR acts only while the view exists, since
     * the snackbar needs it. SUCCESS with null data changes nothing, so the progress bar stays as
     * it was.
     */
    private fun onFilterStateChanged(resource: ResourceState<ApplicationFilterState>?) {
        when (resource?.status) {
            Status2.LOADING -> binding.progressBar.visibility = View.VISIBLE
            Status2.ERROR -> view?.let {
                binding.progressBar.visibility = View.GONE
                Snackbar.make(it, getText(StringResources.ERROR_MANAGE_ACCESS_LOAD), Snackbar.LENGTH_LONG).show()
            }
            Status2.SUCCESS -> resource?.data?.run {
                // The submit button shows only while the filter state reports an incomplete
                // status.
                binding.submitButton.isVisible = hasIncompleteStatus()
                binding.value.text = getDisplayStatus().displayLabel()
                binding.progressBar.visibility = View.GONE
            }
            else -> Unit
        }
    }

    /**
     * Passes jobId on to the job filter destination, even when it is null.
     */
    private fun openJobFilter(view: View) {
        val action = HiringNavDirections.toJobFilter(jobId)
        findNavController().navigate(action)
    }

    companion object {
        /**
         * A null jobId still stores the key, and onCreate then reads it back as null and falls
         * back to saved state.
         */
        fun newInstance(jobId: String?) = CandidatesCombinedFilterFragment().apply {
            arguments = Bundle().also {
                it.putString(JOB_ID_KEY, jobId)
            }
        }

        private const val JOB_ID_KEY = "jobId"
    }
}
