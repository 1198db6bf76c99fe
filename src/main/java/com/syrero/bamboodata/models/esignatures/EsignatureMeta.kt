/*
 * Pairs an e-signature instance with its list of persons; either may be null.
 */
package com.syrero.bamboodata.models.esignatures

import com.syrero.bamboodata.models.Person

data class EsignatureMeta(
    val instance: EsignatureMetaInstance?,
    val persons: List<Person>?,
)
