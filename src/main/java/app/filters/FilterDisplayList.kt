/*
 * Builds the ordered rows of a filter list from loaded FilterOptions and tracks which option is
 * chosen. The rows are built once at construction: status groups first, then each group label's
 * header with its statuses, then statuses with no label, and the default option is marked.
 * FilterDisplayLiveData creates it, calls selectFilter with the user's choice and posts it, and
 * getSelectedFilter later reads the chosen option back.
 */
package app.filters

import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.models.filtersAndSorts.FilterOptions
import com.syrero.bamboodata.sharedFunctionality.filter.FilterGroupItem
import com.syrero.bamboodata.sharedFunctionality.filter.FilterHeaderItem
import com.syrero.bamboodata.sharedFunctionality.filter.FilterListItem

data class FilterDisplayList(
        private val options: FilterOptions,
        private val defaultFilter: HiringFilterOption,
        private val liveData: FilterDisplayLiveData,
) {
    /**
     * Fixed at construction, so selection changes only flip state on the option objects it holds.
     */
    private val items: List<FilterListItem>

    init {
        items = buildItems()
    }

    private fun buildItems(): List<FilterListItem> {
        val items = mutableListOf<FilterListItem>()
        items.addAll(buildStatusGroupOptions())
        items.addAll(buildStatusLabelOptions())
        items.addAll(buildUngroupedOptions())

        val filters = items.filterIsInstance<HiringFilterOption>()
        // The default is marked selected only when exactly one item matches. getSelectedFilter
        // reads the checked (highlighted) option, the user's choice, and falls back to defaultFilter.
        val matchingOptions = filters.filter { it.matches(defaultFilter) }
        // Example: a status with two groupLabelIds is added under both labels, so a default
        // matching it gives two matches and no option is marked selected.
        val defaultSelected = if (matchingOptions.size == 1) matchingOptions[0] else null
        defaultSelected?.setSelected(true)

        return items.toList()
    }

    private fun buildStatusGroupOptions(): List<FilterGroupItem> {
        val validStatusGroups = options.statusGroups
                ?.filter { !it.code.isNullOrBlank() }
        // The !! relies on the blank-code filter above, and group options are created with
        // isFilterGroup true.
        return validStatusGroups?.map { group ->
            HiringFilterOption(group.code!!, group.label, true, liveData)
        }.orEmpty()
    }

    private fun buildStatusLabelOptions(): List<FilterListItem> {
        val items = mutableListOf<FilterListItem>()
        options.statusGroupLabels?.forEach { label ->
            val statusesForLabel = options.statuses
                    ?.filter { it.groupLabelIds?.contains(label.id) == true }
                    .orEmpty()

            val labelText = label.label
            // A blank label, or a label with no statuses, gets no header, but that label's
            // statuses are still appended without a header of their own.
            if (!labelText.isNullOrBlank() && statusesForLabel.isNotEmpty()) {
                items.add(FilterHeaderItem(labelText))
            }
            items.addAll(statusesForLabel.map { status ->
                HiringFilterOption(status.id.toString(), status.label, false, liveData)
            })
        }
        return items
    }

    /**
     * Statuses with null or empty groupLabelIds come last, after all labelled sections.
     */
    private fun buildUngroupedOptions(): List<FilterListItem> {
        return options.statuses
                ?.filter { it.groupLabelIds.isNullOrEmpty() }
                ?.map { HiringFilterOption(it.id.toString(), it.label, false, liveData) }
                .orEmpty()
    }

    fun getItems(): List<FilterListItem> {
        return items
    }

    /**
     * When no option is checked, this falls back to defaultFilter, highlighting it and reporting a
     * non-fatal error on every such call.
     */
    fun getSelectedFilter(): HiringFilterOption {
        val selected = items.filterIsInstance<HiringFilterOption>()
                .firstOrNull { it.isChecked() }
        if (selected != null) return selected
        else {
            defaultFilter.setHighlighted(true)
            BaseApplication.getInstance().reportError(Exception("No filter selected. Returning default."))
            return defaultFilter
        }
    }

    /**
     * With nothing checked, getSelectedFilter returns the default, so this compares the default
     * with itself, returns true and also reports the error.
     */
    fun isDefaultFilterSelected(): Boolean {
        return defaultFilter.matches(getSelectedFilter())
    }

    /**
     * Highlights every option that matches value and clears all others, so a duplicated status is
     * highlighted in each place it appears.
     */
    fun selectFilter(value: HiringFilterOption) {
        items.filterIsInstance<HiringFilterOption>().forEach { it.setHighlighted(it.matches(value)) }
    }
}
