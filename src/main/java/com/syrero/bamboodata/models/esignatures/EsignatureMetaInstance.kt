/*
 * Holds an e-signature instance's ids for its template, user, employee and the employee and
 * company files, plus a status string; every field may be null.
 */
package com.syrero.bamboodata.models.esignatures

data class EsignatureMetaInstance(
    val id: Int?,
    val esignatureTemplateId: Int?,
    val userId: Int?,
    val employeeId: Int?,
    val status: String?,
    val employeeFileId: Int?,
    val companyFileId: Int?
)
