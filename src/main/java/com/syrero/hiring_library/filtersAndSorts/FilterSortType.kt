/*
 * Screen kind; in FilterPagerAdapter only JobOpenings gets job tabs.
 */
package com.syrero.hiring_library.filtersAndSorts

enum class FilterSortType
{
    JobOpenings,
    Candidates,
    JobCandidates
}
