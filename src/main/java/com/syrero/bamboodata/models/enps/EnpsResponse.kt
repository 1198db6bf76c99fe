/*
 * Every field has a default, so omitted values become false, a null token and a null survey id.
 */
package com.syrero.bamboodata.models.enps

data class EnpsResponse(
    val shouldDisplaySurveyBanner: Boolean = false,
    val token: String? = null,
    val surveyId: Int? = null
)
