/*
 * Response with a meta list of strings that cannot be null and a SavedSignature result that may be
 * null.
 */
package com.syrero.bamboodata.models.esignatures

data class SavedSignatureResponse(
    val meta: List<String>,
    val result: SavedSignature?
)
