/*
 * Pairs a field id with the value to send for it.
 */
package com.syrero.bamboodata.models.fields

data class EditField(
    val fieldId: String,
    val value: Any?
)
