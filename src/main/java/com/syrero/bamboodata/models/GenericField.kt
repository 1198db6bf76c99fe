/*
 * Serializable pairing of a nullable id with its label.
 */
package com.syrero.bamboodata.models

import java.io.Serializable

data class GenericField(
        val id: Int?,
        val label: String?
) : Serializable
