package com.syrero.bamboodata.models.fields

interface IEditable
{
    // basic info
    fun getName(): String
    fun getNameWithRequired(): String
    fun getId(): String?
    fun getRequiresApproval(): Boolean

    // states
    fun isEditable(): Boolean
    fun isRequired(): Boolean
    fun isValid(): Boolean
    fun isSaveable(): Boolean
    val hasValueChanged: Boolean

    // A null id gives an empty list; otherwise there is one EditField carrying
    // standaloneUpdateValue.
    val standaloneUpdateValue: Any?
    val editFields: List<EditField>
        get()
        {
            return getId()?.let {
                listOf(EditField(it, standaloneUpdateValue))
            } ?: listOf()
        }

    fun asJsonString(): String
}
