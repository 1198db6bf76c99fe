/*
 * Supplies the two ViewPager2 pages for a job's detail screen, each built with the same job id
 * string: position 0 creates a CandidatesFragment and any other position creates a
 * JobDetailInfoFragment.
 */
package com.syrero.hiring_library.jobs.jobDetails

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syrero.hiring_library.candidates.CandidatesFragment
import com.syrero.hiring_library.jobs.jobDetails.jobInfo.JobDetailInfoFragment

class JobDetailPagerAdapter(
    fragment: Fragment,
    private val jobId: String
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment = when (position) {
        CANDIDATES_POSITION -> CandidatesFragment.newInstance(jobId)
        else -> JobDetailInfoFragment.newInstance(jobId)
    }

    override fun getItemCount(): Int = 2

    companion object {
        private val CANDIDATES_POSITION = 0
        private val INFO_POSITION = 1
        /**
         * Shared with JobDetailFragment so that tab labels and filter keys use the same index.
         */
        fun getCandidatesPosition() : Int {
            return CANDIDATES_POSITION
        }
    }
}
