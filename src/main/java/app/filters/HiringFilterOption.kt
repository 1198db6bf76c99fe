/*
 * Filter option for FilterGroupItem lists whose clicks are forwarded to its owning
 * FilterDisplayLiveData. The checked state reads the highlighted flag, while isSelected reads
 * selected. Both flags sit outside the constructor, so equality, hashing and copy() ignore them,
 * and a copy starts with both false.
 */
package app.filters

import com.syrero.bamboodata.sharedFunctionality.filter.FilterGroupItem

data class HiringFilterOption(
    val code: String,
    val label: String?,
    val isFilterGroup: Boolean,
    private val displayListLiveData: FilterDisplayLiveData
) : FilterGroupItem {

    private var selected: Boolean = false
    private var highlighted: Boolean = false

    override fun isChecked(): Boolean {
        return highlighted
    }

    override fun onClick() {
        displayListLiveData.onFilterSelected(this)
    }

    override fun displayLabel(): String {
        return label ?: ""
    }

    override fun isSelected(): Boolean {
        return selected
    }

    /**
     * Ignores label and owner.
     */
    fun matches(option: HiringFilterOption): Boolean {
        return option.code == code && option.isFilterGroup == isFilterGroup
    }

    fun setSelected(value: Boolean) {
        selected = value
    }

    fun setHighlighted(value: Boolean) {
        highlighted = value
    }
}
