/*
 * Dropdown choice with text, id, a mutable selection flag and an other-option marker.
 */
package com.syrero.bamboodata.models.performance.assessments

data class DropDownOption(val text: String?, val id: String?, var isSelected: Boolean?, val otherOption: Boolean?)
