package com.syrero.bamboodata.sharedUI.tabs

/**
 * Told by SegmentedControl which of its two buttons was selected.
 */
interface SegmentedControlDelegate {
    fun onButton1Selected()

    fun onButton2Selected()
}
