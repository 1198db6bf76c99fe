/*
 * Finds a field by id in a list, checking top-level fields first, then flattening compound fields
 * one level at a time until a match appears or no compounds remain.
 */
package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.models.fields.compounds.CompoundField

fun List<ValueField>.field(fieldId: String): ValueField? {
    return firstOrNull { it.id == fieldId } ?: this.nestedField(fieldId)
}

private fun List<ValueField>.nestedField(fieldId: String): ValueField? {
    // Nothing left to flatten, so the field isn't in this list.
    if (none { it is CompoundField }) return null

    val fields = mutableListOf<ValueField>()

    forEach {
        // Plain fields are kept too, so the next pass still sees them.
        val cf = (it as? CompoundField)?.fields ?: listOf(it)
        fields.addAll(cf)
    }
    return fields.field(fieldId)
}
