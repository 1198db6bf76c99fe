/*
 * Declares one Retrofit call that posts an EnpsSurveyData body to v1/enps/submit; the Unit result
 * means no response content is parsed.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.enps.EnpsSurveyData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface EnpsService {
    @POST("v1/enps/submit")
    fun submitSurvey(@Body request: EnpsSurveyData): Call<Unit>
}
