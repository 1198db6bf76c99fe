/*
 * Base for fields made of several subfields. It derives every aggregate property from the `fields`
 * list that subclasses supply, and it reads that list again on each access. `id` and `updateValue`
 * join the subfields in list order with "|". The setters of `id` and `isPending` ignore any
 * assignment.
 */
package com.syrero.bamboodata.models.fields.compounds

import com.syrero.bamboodata.models.fields.EditField
import com.syrero.bamboodata.models.fields.FieldType
import com.syrero.bamboodata.models.fields.IEditable
import com.syrero.bamboodata.models.fields.ValueField

abstract class CompoundField(fieldType: FieldType) : ValueField(fieldType), IEditable {
    fun finishInit(name: String): CompoundField {
        this.name = name
        return this
    }

    /**
     * Subfields that are not editable or have a null id are left out.
     */
    override val editFields: List<EditField> get() = fields
        .filter { it.isEditable }
        .mapNotNull { field -> field.id?.let { id -> EditField(id, field.updateValue) } }

    abstract val fields: List<ValueField>

    override val hasValue: Boolean
        get() = fields.any { it.hasValue }

    override val hasValueChanged: Boolean
        get() = fields.any { it.hasValueChanged }

    override var id: String?
        get() = fields.joinToString("|") { it.id.toString() }
        set(value) = Unit

    override val requiresApproval: Boolean
        get() = fields.any { it.requiresApproval }

    override val updateValue: String
        get() = fields.joinToString("|") { it.updateValue.orEmpty() }

    override val isEditable: Boolean
        get() = fields.any { it.isEditable }

    /**
     * Unlike `isEditable`, this needs every subfield to be editable.
     */
    override val isEditableInline: Boolean
        get() = fields.all { it.isEditable }

    override var isPending: Boolean?
        get() = fields.any { it.isPending == true }
        set(value) = Unit

    override val isRequired: Boolean
        get() = fields.any { it.isRequired }

    override val isSaveable: Boolean
        get() {
            val editableFields = fields.filter { it.isEditable }
            // Saving needs at least one editable subfield that has changed, and every required
            // editable subfield must have a value. For example, a changed optional subfield next
            // to an empty required one gives false.
            return editableFields.any { it.hasValueChanged } && editableFields.filter { it.isRequired }.all { it.hasValue }
        }
}
