/*
 * Names a page with nested subpages, exposing only a page type derived from private type and id.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.fields.PageType

data class PageInfo(
    val name: String,
    private val type: String,
    private val id: String?,
    val subpages: List<PageInfo>
) {
    val pageType: PageType get() = PageType.pageType(type, id)
}
