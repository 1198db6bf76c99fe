package com.syrero.bamboodata.sharedFunctionality.filter

/**
 * A selectable row of a filter or sort list.
 */
interface FilterGroupItem : FilterListItem {
    /**
     * Whether the row shows its check mark.
     */
    fun isChecked(): Boolean

    fun displayLabel(): String

    /**
     * Called when the row is tapped.
     */
    fun onClick() {}

    /**
     * The chosen option; for most rows the checked one.
     */
    fun isSelected(): Boolean = isChecked()

    /**
     * True for the option that applies when the user has chosen nothing.
     */
    fun isDefault(): Boolean = false
}
