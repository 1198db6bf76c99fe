/*
 * Holds the saved initials and signature, each an optional SignatureData.
 */
package com.syrero.bamboodata.models.esignatures

data class SavedSignature(
    val initials: SignatureData?,
    val signature: SignatureData?
)
