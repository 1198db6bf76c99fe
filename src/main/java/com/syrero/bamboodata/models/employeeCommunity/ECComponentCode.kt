/*
 * Code component data made of an id, its mime type and its body text.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class ECComponentCode(
    val id: Int?,
    val mimeType: String?,
    val body: String?
) : ECComponentData
