/*
 * A field for direct reports whose count comes from the deserialized content and whose people are
 * picked out of a supplied list of persons.
 */
package com.syrero.bamboodata.models.fields.lists

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.fields.FieldType
import com.syrero.bamboodata.models.fields.ValueField
import com.google.gson.annotations.SerializedName

data class DirectReportsField(@SerializedName("content") private val content: DirectReportsContent) : ValueField(FieldType.DirectReports) {
    /**
     * A missing count reads as 0, which makes hasValue false.
     */
    val totalCount: Int
        get() = content.totalCount ?: 0

    override val hasValue: Boolean
        get() = totalCount > 0

    lateinit var reports: List<Person>
        private set

    /**
     * reports is lateinit, so this must run before reports is read or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override fun populatePersons(persons: List<Person>) {
        reports = persons.filter { person ->
            content.hasPerson(person.employeeId, person.userId)
        }
    }
}
