/*
 * Describes a table's columns and permissions. For complex tables, the permissions reported for
 * mobile come out false. The schema builds blank rows from its field schemas. It also flattens a
 * row into a map from column id to value by descending into compound fields and letting the field
 * schema with the matching id turn each leaf field into a pair.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcelable

import com.syrero.bamboodata.models.fields.compounds.CompoundField
import kotlinx.parcelize.Parcelize

@Parcelize
data class TableSchema(
    val name: String?,
    val apiAlias: String?,
    private val canCreate: Boolean?,
    private val canDelete: Boolean?,
    private val canEdit: Boolean?,
    private val isComplex: Boolean?,
    private val fields: List<FieldSchema>?,
) : Parcelable {
    /**
     * True only when canCreate is explicitly true and isComplex is not true; a null isComplex
     * counts as not complex.
     */
    val canCreateOnMobile: Boolean
        get() = canCreate == true && isComplex != true

    val canDeleteOnMobile: Boolean
        get() = canDelete == true && isComplex != true

    val canEditOnMobile: Boolean
        get() = canEdit == true && isComplex != true

    val effectiveDateFieldSchema: FieldSchema?
        get() = fields?.firstOrNull { it.isEffectiveDate == true }

    fun getFieldSchemaByAlias(apiAlias: String): FieldSchema? {
        return fields?.getFieldSchemaByAlias(apiAlias)
    }

    fun getFieldSchemaById(fieldId: String): FieldSchema? {
        return fields?.getFieldSchemaById(fieldId)
    }

    fun createColumnsMap(rowField: RowField): Map<String, String> {
        return this.createColumnsMap(rowField.fields)
    }

    /**
     * The row gets a null first argument, RowType.Unassigned, and one empty field per schema field
     * in schema order; with null fields it has none.
     */
    fun createEmptyRow(): RowField {
        val emptyFields = fields
            ?.map { it.createEmptyField() }
            .orEmpty()

        return RowField(
            null,
            emptyFields,
            RowType.Unassigned,
        )
    }

    private fun createColumnsMap(fields: List<ValueField>): Map<String, String> {
        val columnsMap = mutableMapOf<String, String>()

        fields.forEach { field ->
            if (field is CompoundField) {
                columnsMap.putAll(createColumnsMap(field))
            } else {
                val fieldUpdatePair = createFieldUpdatePair(field)
                if (fieldUpdatePair != null) {
                    // A null value is stored as an empty string, and when two leaves give the same
                    // key, the later one overwrites the earlier, as putAll also does.
                    columnsMap[fieldUpdatePair.first] = fieldUpdatePair.second.orEmpty()
                }
            }
        }

        return columnsMap
    }

    private fun createColumnsMap(compoundField: CompoundField): Map<String, String> {
        return createColumnsMap(fields = compoundField.fields)
    }

    private fun createFieldUpdatePair(nonCompoundField: ValueField): Pair<String, String?>? {
        // Leaf fields with no id, or whose id matches no field schema, are left out of the map.
        val fieldId = nonCompoundField.id ?: return null
        val fieldSchema = getFieldSchemaById(fieldId)

        return fieldSchema?.createUpdatePair(nonCompoundField)
    }
}
