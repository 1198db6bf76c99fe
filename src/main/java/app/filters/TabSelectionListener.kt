package app.filters

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val handler: FilterSortFooterController) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2?) {}

    override fun b(tab: TabLayout.g_2?) {
        tab?.let {
            // Map keys must equal the tab's g() text; a missing key binds null.
            handler.updateCurrentDisplay(handler.filterSortInfoMap[it.g().toString()])
        }
    }

    override fun c(tab: TabLayout.g_2?) {}
}
