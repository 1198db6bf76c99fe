/*
 * Names a group of company links; the name may be null.
 */
package com.syrero.bamboodata.models.home

data class CompanyLinkCategory(
    var name: String?,
    var links: List<CompanyLinkItem>
)
