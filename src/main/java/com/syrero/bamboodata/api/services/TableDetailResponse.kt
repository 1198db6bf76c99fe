/*
 * Response pairing nullable table data with nullable pagination information.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.Pagination
import com.syrero.bamboodata.models.fields.TableField

data class TableDetailResponse(
    val data: TableField?,
    val pagination: Pagination?
)
