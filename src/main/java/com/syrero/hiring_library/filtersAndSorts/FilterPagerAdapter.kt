/*
 * Supplies a two-page pager: a filter page at position 0 and a sort page at position 1.
 * JobOpenings gets the job filter and sort fragments. Candidates and JobCandidates both get the
 * candidate fragments built with dataId. The resume-only-current behaviour means only the visible
 * page reaches RESUMED, while the other stays at STARTED.
 */
package com.syrero.hiring_library.filtersAndSorts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.syrero.bamboodata.BaseApplication
import com.syrero.hiring_library.candidates.CandidatesCombinedFilterFragment
import com.syrero.hiring_library.candidates.CandidatesSortFragment
import com.syrero.hiring_library.jobs.JobFilterFragment
import com.syrero.hiring_library.jobs.JobSortFragment
import hiring.navigation.StringResources

/**
 * dataId may be null. It is passed as-is to the candidate fragments and is not used for job
 * openings.
 */
class FilterPagerAdapter(fm : FragmentManager, private val filterSortType : FilterSortType, private val dataId : String?) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
{
    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position. Any
     * position other than 0 yields a sort fragment.
     */
    override fun getItem(position: Int): Fragment
    {
        return when (filterSortType)
        {
            FilterSortType.JobOpenings -> when (position)
            {
                0 -> JobFilterFragment.newInstance(true, filterSortType)
                else -> JobSortFragment.create()
            }
            else -> when (position)
            {
                0-> CandidatesCombinedFilterFragment.newInstance(dataId)
                else -> CandidatesSortFragment.newInstance(dataId)
            }
        }
    }

    /**
     * Must stay in step with getItem and getPageTitle, which handle 0 and treat every other
     * position as sort.
     */
    override fun getCount() : Int = 2// number of fragments in the pager adapter

    override fun getPageTitle(position: Int): CharSequence = when(position)
    {
        0->BaseApplication.getContext().getString(StringResources.filterTabTitle)
        else->BaseApplication.getContext().getString(StringResources.sortTabTitle)
    }

    companion object
}
