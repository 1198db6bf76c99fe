/*
 * Shows one job's details as a list in the info tab, with pull-to-refresh and a toolbar share
 * button for the job posting. The job id reaches JobDetailViewModel from saved state or from the
 * arguments set by newInstance, and onViewCreated starts the load. Two LiveData observers wired in
 * setupLifecycle fill the list and set up the share button. A Firebase Performance trace runs from
 * onAttach until the list data arrives.
 */
package com.syrero.hiring_library.jobs.jobDetails.jobInfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.syrero.bamboodata.baseClasses.BaseViewModel
import app.binding.AbstractListBinding as JobInfoFragmentBinding
import com.google.firebase.perf.FirebasePerformance
import app.extensions.configureRefresh
import app.extensions.shareTextFromFragment
import app.extensions.viewBoundLazy
import app.extensions.mainActivity
import hiring.navigation.IconRes
import hiring.navigation.LayoutIds
import jobdetail.JobDetailAdapter
import jobdetail.JobDetailViewModel as JobDetailInfoViewModel

class JobDetailInfoFragment : BaseFragment() {
    private val binding : JobInfoFragmentBinding by viewBoundLazy { JobInfoFragmentBinding.bind(requireView()) }
    private val jobInfoViewModel: JobDetailInfoViewModel
        get() = ViewModelProvider(this)[JobDetailInfoViewModel::class.java]

    /**
     * Started in onAttach and stopped in itemsObserver, so it measures the time from attach to the
     * arrival of list data.
     */
    private val loadTrace = FirebasePerformance.getInstance().newTrace(
        "screen_job_info_tab_load"
    )

    /**
     * Each emission installs a fresh JobDetailAdapter over the whole list and hides the loading
     * state.
     */
    private val itemsObserver = Observer<List<Any>> {
        binding.listView.adapter = JobDetailAdapter(it)
        hideLoading()
        loadTrace.stop()
    }

    private fun openJobPosting(jobPosting : String?){
        // A null posting leaves any earlier right-button listener in place; otherwise the button
        // shares the posting text with the subject "Job Posting".
        jobPosting?.let{posting->
            mainActivity?.setRightButtonListener {
                this.shareTextFromFragment(
                    text = posting,
                    subject = "Job Posting"
                )
            }
        }
    }

    private val urlObserver = Observer<String> {
        openJobPosting(it)
    }

    override fun getViewModel(): BaseViewModel = jobInfoViewModel

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // Prefers saved state, then the argument from newInstance, and falls back to "-1" when
        // neither holds the key.
        jobInfoViewModel.jobId = savedInstanceState?.getString("jobIdKey") ?: arguments?.getString(
            "jobIdKey") ?: "-1"
    }

    override val refreshLayout: SwipeRefreshLayout?
        get() = binding.refreshLayout

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        jobInfoViewModel.jobDetails.observe(viewLifecycleOwner, itemsObserver)
        jobInfoViewModel.postingUrl.observe(viewLifecycleOwner, urlObserver)
    }

    companion object{
        fun newInstance(jobId: String) : JobDetailInfoFragment{
            val jobDetailInfoFragment = JobDetailInfoFragment()
            jobDetailInfoFragment.arguments = Bundle().apply {
                // Uses the same "jobIdKey" that onRestoreState and onSaveInstanceState read and
                // write.
                putString("jobIdKey", jobId)
            }
            return jobDetailInfoFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadTrace.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentView(LayoutIds.jobInfoFragment, inflater, container)
    }

    override fun onPause() {
        super.onPause()
        // The share icon appears only while this fragment is resumed: onPause clears it and
        // onResume sets it again.
        mainActivity?.toolbar?.setRightButtonIcon(null)
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.toolbar?.setRightButtonIcon(IconRes.openPostingIcon)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("jobIdKey", jobInfoViewModel.jobId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(jobInfoViewModel)
        // Pull-to-refresh calls reload(true), while the first load below calls reload() with its
        // default argument.
        binding.refreshLayout.configureRefresh { jobInfoViewModel.reload(true) }
        jobInfoViewModel.reload()
    }
}
