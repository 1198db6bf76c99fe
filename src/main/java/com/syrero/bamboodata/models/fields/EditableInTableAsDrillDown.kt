/*
 * Declares resetOriginal for implementers to reset their stored original state.
 */
package com.syrero.bamboodata.models.fields

interface EditableInTableAsDrillDown {
    fun resetOriginal()
}
