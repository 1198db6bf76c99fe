/*
 * Common contract for editable fields: identity, state flags and JSON output. editFields wraps id
 * and standaloneUpdateValue in one EditField, or is empty when id is null.
 */
package com.syrero.bamboodata.models.fields

interface IEditable
{
    // basic info
    val name: String
    val nameWithRequired: String
    val id: String?
    val requiresApproval: Boolean

    // states
    val isEditable: Boolean
    val isRequired: Boolean
    val isValid: Boolean
    val isSaveable: Boolean
    val hasValueChanged: Boolean

    val standaloneUpdateValue: Any?
    val editFields: List<EditField>
        get()
        {
            return id?.let {
                listOf(EditField(it, standaloneUpdateValue))
            } ?: listOf()
        }

    fun asJsonString(): String
}
