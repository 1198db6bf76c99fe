/*
 * Holds one row of value fields, with an optional row type, end date and group info, and answers
 * row-level questions by checking its fields: whether any changed, whether the row can be saved,
 * and how each field serializes. Person lookups are passed on to every field.
 */
package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.models.Person

import java.util.Calendar

data class RowField(val id: String?, var fields: List<ValueField>, val rowType: RowType = RowType.Standard,
                    var endDate: Calendar? = null,
                    val groupMeta: GroupMeta? = null) : TypeField(FieldType.Row) {

    override val hasValue: Boolean get() = fields.isNotEmpty()

    /**
     * An empty row reports no change.
     */
    override val hasValueChanged: Boolean
        get() {
            if (fields.isNotEmpty()) {
                return fields.any { it.hasValueChanged }
            }
            return false
        }

    /**
     * This will return the Positional List of Pair Objects, first being the asJsonString of the Field and the
     * Second being the CanonicalName of the Field.
     * @return List<Pair<String, String>>
     */
    val asWrappedJson: List<Pair<String, String>>
        get() {
            return fields.mapNotNull {
                // A field whose class has no canonical name, such as an anonymous or local class,
                // is dropped, so the list can be shorter than fields.
                it.javaClass.canonicalName?.let { canonicalName ->
                    Pair(it.asJsonString(), canonicalName)
                }
            }
        }

    /**
     * True only when the row has fields, at least one is saveable and all are valid. An empty row
     * is never saveable, and one saveable but invalid field gives false.
     */
    fun isSaveable(): Boolean {
        if (fields.isNotEmpty()) {
            return fields.any { it.isSaveable } &&
                    if (fields.isNotEmpty()) {
                        fields.all { it.isValid }
                    } else {
                        true
                    }
        }
        return false
    }

    override fun populatePersons(persons: List<Person>) {
        fields.forEach {
            it.populatePersons(persons)
        }
    }
}
