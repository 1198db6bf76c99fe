/*
 * Supplies a ViewPager2 with two pages: position 0 is the job openings fragment and every other
 * position the candidates fragment. FragmentStateAdapter creates each fragment on demand and keeps
 * its state within the given lifecycle.
 */
package app.hiring.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syrero.hiring_library.candidates.CandidatesFragment
import com.syrero.hiring_library.jobs.JobOpeningsFragment

class JobsCandidatesPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            JobOpeningsFragment.create()
        } else {
            CandidatesFragment.newInstance()
        }

    companion object
}
