package app.filters

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val handler: FilterSortFooterController) : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // Map keys are the tab positions, as the screens seed them; a missing key binds null.
            handler.updateCurrentDisplay(handler.filterSortInfoMap[it.position.toString()])
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
