/*
 * Models a table-typed field whose rows hold child fields. An optional schema decides whether the
 * table can be edited and which column holds the effective date. The table passes person data down
 * to every row.
 */
package com.syrero.bamboodata.models.fields

import com.syrero.bamboodata.models.Person

data class TableField(
    val rows: List<RowField>,
    val tableType: TableType = TableType.Standard,
    val summarization: List<SummarizationData>? = null,
    val pendingChanges: List<PendingChanges>? = null,
    val groupMeta: GroupMeta? = null,
    val schema: TableSchema? = null,
    val hasMoreRows: Boolean? = null,
    val hasMoreGroups: Boolean? = null,
) : TypeField(FieldType.Table) {
    override val isEditable: Boolean
        get() = schema?.canEditOnMobile == true

    /**
     * Counts as having a value even when no rows are loaded, as long as hasMoreRows is true.
     */
    override val hasValue: Boolean
        get() = rows.any() || hasMoreRows == true

    fun isHistorical(): Boolean {
        return listOf(TableType.History, TableType.GroupedHistory).contains(tableType)
    }

    override fun populatePersons(persons: List<Person>) {
        rows.forEach { row ->
            row.populatePersons(persons)
        }
    }

    fun getEffectiveDateString(row: RowField): String? {
        val effectiveDateSchema = schema?.effectiveDateFieldSchema
        val effectiveDateField = row.fields.find { it.id == effectiveDateSchema?.id }
        // A matching field that is not a DateField gives a null result.
        val dateField = effectiveDateField as? DateField
        return dateField?.getEffectiveDisplayDate()
    }
}
