/*
 * Links a checkbox to a group id and a group rule; both nullable.
 */
package com.syrero.bamboodata.models.esignatures

data class EsignatureCheckboxInfo(
    val groupId: Int?,
    val type: EsignatureCheckboxInfoType?
)
