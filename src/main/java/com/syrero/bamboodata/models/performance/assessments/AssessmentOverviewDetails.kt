/*
 * Holds one assessment's overview, with every field nullable; after construction, populatePersons
 * fills the two mutable person fields by looking up the author and skipper ids in a supplied list.
 */
package com.syrero.bamboodata.models.performance.assessments

import com.syrero.bamboodata.models.Person
import java.util.Calendar

data class AssessmentOverviewDetails(
    val id: String?,
    val type: String?,
    val status: AssessmentStatus?,
    val blankState: AssessmentBlankState?,
    val authorUserId: String?,
    val submittedDate: Calendar?,
    val publishDate: Calendar?,
    val skippedByUserId: String?,
    val skippedOnDate: Calendar?,
    val form: List<AssessmentFormDataOverview>?,
    var submittedByPerson: Person?,
    var skippedByPerson: Person?
) {
    fun populatePersons(persons: List<Person>) {
        // Each lookup takes the first person whose userId, as a string, equals the id; no match or
        // a null id yields null, overwriting any earlier value.
        submittedByPerson = persons.find { it.userId.toString() == authorUserId }
        skippedByPerson = persons.find { it.userId.toString() == skippedByUserId }
    }
}
