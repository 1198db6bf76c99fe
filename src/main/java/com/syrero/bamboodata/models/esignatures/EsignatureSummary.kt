/*
 * Summarizes an e-signature by id and name, with created and due times held as Calendar values
 * that may be null.
 */
package com.syrero.bamboodata.models.esignatures

import java.util.Calendar

data class EsignatureSummary(
    val id: Int?,
    val name: String?,
    val created: Calendar?,
    val due: Calendar?
)
