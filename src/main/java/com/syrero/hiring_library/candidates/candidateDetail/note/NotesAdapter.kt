/*
 * Supplies the two pages of the notes pager: position 0 builds a comments page and any other
 * position a history page, both given the application id passed in at construction.
 */
package com.syrero.hiring_library.candidates.candidateDetail.note

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.syrero.hiring_library.candidates.candidateDetail.note.comments.CommentsFragment
import com.syrero.hiring_library.candidates.candidateDetail.note.history.HistoryFragment

class NotesAdapter(private val applicationId: Int, fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> CommentsFragment.create(applicationId)
        else -> HistoryFragment.newInstance(applicationId)
    }

    /**
     * Fixed at two, so the else branch in getItem only ever receives position 1.
     */
    override fun getCount() = 2

    companion object
}
