/*
 * Callback receiving a fragment with its filter and display counts.
 */
package app.filters

import androidx.fragment.app.Fragment

fun interface FilterCountListener {
    fun onFilterCountsChanged(fragment: Fragment, filterCount: Int, displayCount: Int)
}
