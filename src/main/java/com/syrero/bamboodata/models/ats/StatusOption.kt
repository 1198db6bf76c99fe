/*
 * Serializable group of GenericField options under an optional label.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.GenericField

import java.io.Serializable

data class StatusOption(
    val label: String?,
    val options: List<GenericField>?
) : Serializable
