/*
 * Carries one page of table rows plus its pagination; either may be null when the reply leaves it
 * out.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.Pagination
import com.syrero.bamboodata.models.fields.RowField

data class GroupTableResponse(
        val rows: List<RowField>?,
        val pagination: Pagination?
)
