package com.syrero.bamboodata.models.performance.assessments

import com.syrero.bamboodata.models.Person

data class AssessmentOverview(
        val meta: AssessmentOverviewMeta?,
        val assessmentNote: AssessmentOverviewNote?,
        val assessments: List<AssessmentOverviewDetails>?,
        val files: AssessmentFiles?,
        val persons: List<Person>?
) {

    // Hands the shared person list to every assessment so each can resolve its people.
    fun populatePersons() {
        // Does nothing when either persons or assessments is null.
        persons?.let { assessments?.forEach { it.populatePersons(persons) } }
    }
}
