/*
 * Sort entry for FilterGroupItem lists, checked when its SortOption id equaled selectedId at
 * construction until setSelected changes it; a null value displays as empty text.
 */
package app.filters

import com.syrero.bamboodata.models.filtersAndSorts.SortOption
import com.syrero.bamboodata.sharedFunctionality.filter.FilterGroupItem

open class SortOptionItem (private val sortOption: SortOption, selectedId: String): FilterGroupItem {

    private var selected = sortOption.id == selectedId

    val id get() = sortOption.id

    override fun isChecked(): Boolean {
        return selected
    }

    override fun displayLabel(): String {
        return sortOption.value ?: ""
    }

    open fun setSelected(value: Boolean) {
        selected = value
    }
}
