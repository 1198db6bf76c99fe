/*
 * The row list stays private, and only its first row is exposed.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.fields.RowField
import com.syrero.bamboodata.models.fields.SummarizationData

data class RowDetailResponse(
    val summarization: List<SummarizationData>?,
    private val row: List<RowField>?
) {
    /**
     * Null when the row list is null or empty.
     */
    val row1: RowField?
        get() = row?.firstOrNull()
}
