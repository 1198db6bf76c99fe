package app.filters

import androidx.fragment.app.n_2

/**
 * Both counts arrive together with the fragment they belong to.
 */
fun interface FilterCountListener {
    fun onFilterCountsChanged(fragment: n_2, filterCount: Int, displayCount: Int)
}
