package com.syrero.bamboodata.sharedFunctionality.filter

/**
 * A section title between groups of options.
 */
class FilterHeaderItem(val title: String) : FilterListItem
