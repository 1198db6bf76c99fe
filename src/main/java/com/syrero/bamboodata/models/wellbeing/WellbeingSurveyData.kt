/*
 * Every field has a default, so WellbeingSurveyData() means the banner is hidden and no token,
 * survey or question is set.
 */
package com.syrero.bamboodata.models.wellbeing

data class WellbeingSurveyData(
    val shouldDisplaySurveyBanner: Boolean = false,
    val token: String? = null,
    val surveyId: String? = null,
    val questionNumber: String? = null
)
