package app.filters

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val handler: FilterSortFooterController) : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // Map keys must equal the tab's text; a missing key binds null.
            handler.updateCurrentDisplay(handler.filterSortInfoMap[it.text.toString()])
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
