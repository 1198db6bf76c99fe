/*
 * Pairs a page type and a change kind with an optional row id.
 */
package com.syrero.bamboodata.models

import com.syrero.bamboodata.models.fields.PageType

data class RowChange(val pageType: PageType, val type: RowChangeType, val rowId: String?)
