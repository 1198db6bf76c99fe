/*
 * Holds one signature payload; usingNewExperience defaults to the string "true".
 */
package com.syrero.bamboodata.models.esignatures

data class SignatureData(
    val type: String?,
    val dataType: String?,
    val data: String?,
    val fileId: String? = null,
    val usingNewExperience: String = "true"
)
