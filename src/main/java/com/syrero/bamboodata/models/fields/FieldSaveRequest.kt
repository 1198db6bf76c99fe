/*
 * Flattens each value field's edit fields into one request. A custom page sets only pageId, and
 * any other page sets only page.
 */
package com.syrero.bamboodata.models.fields

class FieldSaveRequest(pageType: PageType, input: List<ValueField>) {
    val fields: List<EditField> = input.flatMap { it.editFields }
   var pageId: String? = null
    var page: String? = null

    init {
        if (pageType is PageType.Custom) {
            pageId = pageType.id
        } else {
            page = pageType.apiString
        }
    }
}
