/*
 * Retrofit endpoints for a chat: paged history, sending a message, and patching feedback on one
 * message by its id. All three are suspend calls, so they return the body directly and throw on a
 * non-success response.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.answers.AskHRFeedbackRequest
import com.syrero.bamboodata.models.answers.AskHRRequest
import com.syrero.bamboodata.models.answers.AskHRResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AskHRService {
    /**
     * A null lastId drops the parameter from the URL, because Retrofit omits null query values.
     */
    @GET("v1_1/answers/chat")
    suspend fun getChatHistoryRequest(
        @Query("limit") limit: Int,
        @Query("lastId") lastId: String?
    ): List<AskHRResponse>?

    @POST("v1_1/answers/chat")
    suspend fun postChatRequest(
        @Body request: AskHRRequest
    ): AskHRResponse

    /**
     * Uses the v1 path, unlike the v1_1 chat endpoints above.
     */
    @PATCH("v1/answers/chat/{messageId}")
    suspend fun patchFeedbackRequest(
        @Path("messageId") messageId: String,
        @Body request: AskHRFeedbackRequest
    ): AskHRResponse
}
