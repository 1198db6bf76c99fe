/*
 * Holds a nullable id and type string, with no behavior.
 */
package com.syrero.bamboodata.models.ats

data class GenericReturn(
    val id: Int?,
    val type: String?,
)
