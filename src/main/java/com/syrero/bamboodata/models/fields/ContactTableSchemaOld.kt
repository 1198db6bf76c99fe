/*
 * Turns an old contact table schema into a TableSchema. It works out the create and delete rights
 * from its field list and passes false for the sixth argument.
 */
package com.syrero.bamboodata.models.fields

data class ContactTableSchemaOld(
    val name: String?,
    val apiAlias: String?,
    val canEdit: Boolean?,
    val fields: List<FieldSchema>?
) {

    /**
     * True only when the fields found by the aliases "relationship" and "name" can both be shown
     * as editable; a null field list gives false.
     */
    val canCreate: Boolean get() {
        val relationship = fields?.let { it.getFieldSchemaByAlias("relationship") }
        val name = fields?.let { it.getFieldSchemaByAlias("name") }
        return relationship?.canShowEdit == true && name?.canShowEdit == true
    }

    /**
     * A null list gives false, but an empty list gives true because all() holds when there are no
     * items.
     */
    val canDelete: Boolean
        get() = fields?.all { it.canDelete } ?: false

    fun getNewSchema(): TableSchema {
        return TableSchema(
            name,
            apiAlias,
            canCreate,
            canDelete,
            canEdit,
            false,
            fields
            )
    }
}
