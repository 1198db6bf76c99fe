/*
 * Fields edited as text pick a validation constant from the companion. inputType maps that
 * constant to an integer input type, and any unlisted constant maps to 1. setTextValue writes the
 * user's edit back.
 */
package com.syrero.bamboodata.models.fields

interface IEditableAsText : IEditable
{
    val textValue: String?
    val inputType
        get() =
            when (textValidationType())
            {
                allTextValidation -> 16385
                intOnlyValidation -> 2
                decimal -> 8194
                numberAsDefault -> 144
                multiLine -> 147457
                email -> 33
                else -> 1
            }

    fun setTextValue(newValue: String)

    fun textValidationType(): Int
    val maxLength: Int

    companion object
    {
        const val allTextValidation = 0
        const val intOnlyValidation = 1
        const val decimal = 2
        const val numberAsDefault = 3
        const val multiLine = 4
        const val email = 5
    }
}
