package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.wellbeing.WellbeingSaveResponseRequest
import com.syrero.bamboodata.models.wellbeing.WellbeingSurveyQuestion
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Reading a question and force-submitting pass the lock token as the "lock" query parameter, while
 * saving a response and submitting send none. submitSurvey posts to the question path itself and
 * saveResponse posts to its "/response" child, both with the same WellbeingSaveResponseRequest
 * body, so swapping them still compiles. questionNumber is sent as its decimal value, so 3 becomes
 * ".../question/3".
 */
interface WellbeingService {

    /**
     * Save the response to a question.
     *
     * @param surveyId: The survey ID.
     * @param questionNumber: The number of the question.
     *
     * @return The response from the request.
     */
    @POST("v1/employee_wellbeing/survey/{surveyId}/question/{questionNumber}/response")
    fun saveResponse(
            @Path("surveyId") surveyId: String,
            @Path("questionNumber") questionNumber: Int,
            @Body request: WellbeingSaveResponseRequest
    ): Call<Unit>

    /**
     * Get a question.
     *
     * @param surveyId: The survey ID.
     * @param questionNumber: The number of the question.
     * @param token: The lock token.
     *
     * @return The response from the request.
     */
    @GET("v1/employee_wellbeing/survey/{surveyId}/question/{questionNumber}")
    fun getQuestion(
            @Path("surveyId") surveyId: String,
            @Path("questionNumber") questionNumber: Int,
            @Query("lock") token: String
    ): Call<WellbeingSurveyQuestion>

    /**
     * Force a submit for a survey.
     *
     * @param surveyId: The survey ID.
     * @param token: The lock token.
     *
     * @return The response from the request.
     */
    @POST("v1/employee_wellbeing/survey/{surveyId}")
    fun forceSubmitSurvey(
            @Path("surveyId") surveyId: String,
            @Query("lock") token: String
    ): Call<Unit>

    /**
     * Submit a survey.
     *
     * @param surveyId: The survey ID.
     * @param questionNumber: The number of the question.
     *
     * @return The response from the request.
     */
    @POST("v1/employee_wellbeing/survey/{surveyId}/question/{questionNumber}")
    fun submitSurvey(
            @Path("surveyId") surveyId: String,
            @Path("questionNumber") questionNumber: Int,
            @Body request: WellbeingSaveResponseRequest
    ): Call<Unit>
}
