/*
 * Groups named fields into a section whose viewability is fixed at construction by whether it has
 * any fields. Change checks and person population are passed on to the children.
 */
package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.models.Person

class SectionField(val name: String, val fields: List<Field>) : TypeField(FieldType.Section) {
    private val viewable: Boolean = fields.isNotEmpty()

    /**
     * True when any child is a grouped-history table. Non-table children count as false.
     */
    val hasGroupHistory: Boolean get() = fields.any { (it as? TableField)?.tableType == TableType.GroupedHistory }

    override val hasValueChanged: Boolean
        get() {
            if (fields.isNotEmpty()) {
                return fields.any { it.hasValueChanged }
            }
            return false
        }

    override val isViewable get() = viewable

    override fun populatePersons(persons: List<Person>) {
        fields.forEach {
            it.populatePersons(persons)
        }
    }
}
