/*
 * Describes one e-signature result by its id, instance id, sort order, assigned user, status and
 * fields, all of which may be null.
 */
package com.syrero.bamboodata.models.esignatures

data class EsignatureResult(
    val id: Int?,
    val esignatureInstanceId: Int?,
    val sortOrder: Int?,
    val assignedUserId: Int?,
    val status: String?,
    val fields: List<EsignatureField>?
)
