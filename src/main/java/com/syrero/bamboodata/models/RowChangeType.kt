/*
 * Defines the kinds of row change and builds a RowChange from an approver response, picking
 * Request or Save.
 */
package com.syrero.bamboodata.models

import com.syrero.bamboodata.api.services.ApproverResponse
import com.syrero.bamboodata.models.fields.PageType

enum class RowChangeType {
    Request,
    Save,
    Delete;

    companion object {
        fun createSaveChangeType(pageType: PageType, response: ApproverResponse): RowChange {
            // A null approver count counts as zero and gives Save, while a count of 2 gives
            // Request.
            return if (response.approverCount ?: 0 > 0) {
                RowChange(pageType, Request, response.id)
            } else {
                RowChange(pageType, Save, response.id)
            }
        }
    }
}
