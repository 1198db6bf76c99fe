/*
 * Serializable pair of an institution name and a level field.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.GenericField
import java.io.Serializable

data class EducationInfo(
    val institution: String?,
    val level: GenericField?
) : Serializable
