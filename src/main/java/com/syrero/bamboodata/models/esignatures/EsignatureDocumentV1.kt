/*
 * Signature document with id, name, due Calendar, file id and pages; every field nullable.
 */
package com.syrero.bamboodata.models.esignatures

import java.util.Calendar

data class EsignatureDocumentV1(
    val id: Int?,
    val name: String?,
    val due: Calendar?,
    val fileId: Int?,
    val pages: List<EsignaturePage>?
)
