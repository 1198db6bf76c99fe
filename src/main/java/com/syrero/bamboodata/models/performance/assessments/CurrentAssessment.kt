package com.syrero.bamboodata.models.performance.assessments

import com.syrero.bamboodata.models.Person

/**
 * Two instances are equal whenever status and employeeData match, even across different review
 * periods.
 */
data class CurrentAssessment(val status: AssessmentStatus?, val employeeData: Person?) {
    /**
     * reviewCycleName and reviewPeriodId are set after construction and are not part of
     * equals, hashCode or toString.
     */
    var reviewCycleName: String? = null
    var reviewPeriodId: String? = null
}
