/*
 * Describes one status-list row as an option, separator or header; every parameter has a default,
 * so callers set only what applies.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.GenericField

class StatusListConfiguration(
    val option: GenericField? = null,
    val showSeparator: Boolean = false,
    val isHeader: Boolean = false,
    val headerLabel: String? = null
)
