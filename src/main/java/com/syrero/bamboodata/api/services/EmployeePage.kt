/*
 * Holds one named, typed page of fields and passes a list of persons to each field, substituting
 * an empty list when given null.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.fields.Field

class EmployeePage(
    val name: String,
    val type: String,
    val fields: List<Field>,
) {
    fun populatePersons(persons: List<Person>?) {
        fields.forEach { field -> field.populatePersons(persons ?: listOf()) }
    }
}
