/*
 * Groups the self and manager answer lists, each nullable and null by default.
 */
package com.syrero.bamboodata.models.performance.assessments

data class PostedAssessmentAnswers (

    var selfAnswers: List<PostedFormAnswersData>? = null,
    var managerAnswers: List<PostedFormAnswersData>? = null
)
