package com.syrero.bamboodata.sharedFunctionality.filter

/**
 * A row of a filter or sort list: a section header or a selectable option.
 */
interface FilterListItem
