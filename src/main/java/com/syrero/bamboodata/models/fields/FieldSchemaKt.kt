@file:JvmName("FieldSchemaKt")

package com.syrero.bamboodata.models.fields

/**
 * Returns the first matched field schema for a specific [apiAlias]
 */
fun List<FieldSchema>.getFieldSchemaByAlias(apiAlias: String): FieldSchema? {
    // Walks each subtree to find the first one containing the alias, then searches that element
    // again to return the nested match itself.
    return firstOrNull {
        val match = it.getFieldSchemaByAlias(apiAlias)
        match != null
    }?.getFieldSchemaByAlias(apiAlias)
}

/**
 * Returns the first matched field schema for a specific [id]
 */
fun List<FieldSchema>.getFieldSchemaById(id: String): FieldSchema? {
    // Same two-pass search as above, matching by id.
    return firstOrNull {
        val match = it.getFieldSchemaById(id)
        match != null
    }?.getFieldSchemaById(id)
}
