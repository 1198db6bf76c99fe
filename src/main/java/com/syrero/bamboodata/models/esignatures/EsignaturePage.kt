/*
 * Pairs a page number with the fields on that page; both may be null.
 */
package com.syrero.bamboodata.models.esignatures

data class EsignaturePage(
    val pageNumber: Int?,
    val fields: List<EsignatureField>?
)
