/*
 * Supplies the three pages of the candidate detail pager (Info, Notes and Email), each built for
 * the same application id, with tab titles in the same order.
 */
package app.candidate.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syrero.bamboodata.BaseApplication
import com.syrero.hiring_library.candidates.candidateDetail.email.EmailFragment
import com.syrero.hiring_library.candidates.candidateDetail.info.InfoFragment
import com.syrero.hiring_library.candidates.candidateDetail.note.NotesFragment
import hiring.resources.R

class CandidateDetailPagerAdapter(
    private val applicationId: Int,
    parentFragment: Fragment
) : FragmentStateAdapter(parentFragment) {

    override fun getItemCount(): Int = 3

    /**
     * Any position other than 0 and 1 falls to the Email page, so getItemCount and this mapping
     * must change together.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> InfoFragment.create(applicationId)
        1 -> NotesFragment.newInstance(applicationId)
        else -> EmailFragment.newInstance(applicationId)
    }

    /**
     * Titles come from string resources through the application context and are indexed like
     * createFragment, so position 2 gets the emails title.
     */
    fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> BaseApplication.getContext().getString(R.string.optionMenuDetailDetail)
            1 -> BaseApplication.getContext().getString(R.string.optionMenuDetailNotes)
            else -> BaseApplication.getContext().getString(R.string.optionMenuDetailEmails)
        }
    }

    companion object
}
