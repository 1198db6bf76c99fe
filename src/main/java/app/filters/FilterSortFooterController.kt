/*
 * Binds filter and sort summaries to a footer view, keeping them in a shared map keyed by string.
 * Footer clicks run the supplied callback; when a tab layout is given, selecting a tab rebinds the
 * footer from that tab's map entry.
 */
package app.filters

import com.syrero.hiring_library.filtersAndSorts.FilterAndSortFooter
import com.google.android.material.tabs.TabLayout

class FilterSortFooterController(
    private val filterFooter: FilterAndSortFooter,
    private val onFooterClicked: () -> Unit,
    private val tabLayout: TabLayout?,
    val filterSortInfoMap: MutableMap<String, FilterSortFooterInfo>
) {
    private var tabListener: TabSelectionListener? = null

    init {
        filterFooter.setOnClickListener { onFooterClicked() }

        tabLayout?.let {
            tabListener = TabSelectionListener(this)
            it.addOnTabSelectedListener(tabListener!!)
        }
    }

    fun updateFilterSortInfo(
        filterSortKey: String,
        filterSortFooterInfo: FilterSortFooterInfo,
        shouldUpdateCurrentDisplay: Boolean,
    ) {
        this.filterSortInfoMap[filterSortKey] = filterSortFooterInfo
        // With the flag false the entry is only stored, and it appears after a matching tab is
        // selected or updateCurrentDisplay is called.
        if (shouldUpdateCurrentDisplay) {
            updateCurrentDisplay(filterSortFooterInfo)
        }
    }

    fun updateCurrentDisplay(filterSortFooterInfo: FilterSortFooterInfo?) {
        filterFooter.bindInfo(filterSortFooterInfo)
    }
}
