/*
 * Bundles an icon id, a title and a color id into one immutable value.
 */
package com.syrero.bamboodata.models.timeTracking

data class TimeSheetSummaryItem(
    val iconId: Int,
    val title: String,
    val colorId: Int,
)
