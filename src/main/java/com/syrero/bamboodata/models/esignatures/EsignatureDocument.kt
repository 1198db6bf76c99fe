/*
 * Holds a signature document as two nullable parts, meta and result.
 */
package com.syrero.bamboodata.models.esignatures

data class EsignatureDocument(
    val meta: EsignatureMeta?,
    val result: EsignatureResult?
)
