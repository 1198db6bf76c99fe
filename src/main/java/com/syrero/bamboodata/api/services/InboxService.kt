/*
 * Declares the Retrofit endpoints behind the inbox: filter options and item lists, announcements,
 * tasks with comments and attachments, generic approval requests, and e-signature documents and
 * saved signatures. Methods that return Call must be run by the caller with execute or enqueue.
 * Suspend methods return the parsed body directly and throw when the response status is not
 * successful. Several reads exist in both forms against the same path, and each path placeholder
 * is filled from the matching @Path argument.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.announcements.Announcement
import com.syrero.bamboodata.models.announcements.AnnouncementSummaries
import com.syrero.bamboodata.models.esignatures.EsignatureDocument
import com.syrero.bamboodata.models.esignatures.EsignatureDocumentV1
import com.syrero.bamboodata.models.esignatures.EsignaturePostedFieldResponseBody
import com.syrero.bamboodata.models.esignatures.EsignatureSummary
import com.syrero.bamboodata.models.esignatures.PostedEsignatureField
import com.syrero.bamboodata.models.esignatures.SavedSignatureResponse
import com.syrero.bamboodata.models.esignatures.SignatureData
import com.syrero.bamboodata.models.inbox.ApprovalStepsResponse
import com.syrero.bamboodata.models.inbox.EmployeeTaskResponse
import com.syrero.bamboodata.models.inbox.InboxFiltersResponse
import com.syrero.bamboodata.models.inbox.InboxSummary
import com.syrero.bamboodata.models.inbox.TaskCommentPostBody
import com.syrero.bamboodata.models.inbox.genericApprovals.GenericApprovalApproveDenyErrorWrapper
import com.syrero.bamboodata.models.inbox.genericApprovals.GenericApprovalDetailsResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

internal interface InboxService {
    /**
     * Call form of the filter options request; the suspend version below hits the same path.
     */
    @GET("v1/inbox/filter_options")
    fun getInboxFilterOptions(): Call<InboxFiltersResponse>

    @GET("v1/inbox/filter_options")
    suspend fun getInboxFilterOptionsSuspend(): InboxFiltersResponse

    /**
     * Each map entry becomes one query parameter, so the caller sets every paging and filter key.
     */
    @GET("v1_2/inbox/partial_with_persons")
    fun getInboxItems(@QueryMap query: Map<String, String>): Call<InboxSummary>

    /**
     * Retrofit leaves the filter parameter out when filters is null, so only the page number is
     * sent.
     */
    @GET("v1/company/announcements")
    suspend fun getAnnouncementSummaries(@Query("page") page: Int,
                                         @Query("filter") filters: String?
    ): AnnouncementSummaries


    @GET("v1/company/announcements/{announcementId}")
    fun getAnnouncementDetails(
            @Path("announcementId") announcementId: Int
    ): Call<Announcement>

    @GET("v1/tasks/{taskId}")
    suspend fun getEmployeeTask(@Path("taskId") taskId: String): EmployeeTaskResponse

    /**
     * With no return type the response body is ignored; a failing status surfaces only as an
     * exception.
     */
    @PUT("v1/tasks/{taskId}/complete")
    suspend fun markTaskComplete(@Path("taskId") taskId: String)

    /**
     * Uploads a single multipart part to the task, and the raw response body comes back unparsed.
     */
    @Multipart
    @POST("v1/tasks/{taskId}/documents")
    fun postTaskAttachment(
            @Path("taskId") taskId: String,
            @Part upload: MultipartBody.Part
    ): Call<ResponseBody>

    /**
     * Uses the same upload shape as the task attachment but is addressed by employee and review
     * period path segments.
     */
    @Multipart
    @POST("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriod}/files")
    fun postAssessmentAttachment(
            @Path("employeeId") employeeId: String,
            @Path("reviewPeriod") reviewPeriod: String,
            @Part upload: MultipartBody.Part
    ): Call<ResponseBody>

    /**
     * Takes numeric ids here, whereas the other task routes take the task id as a String.
     */
    @DELETE("v1/tasks/{taskId}/files/{fileId}")
    fun deleteFile(
            @Path("taskId") taskId: Int,
            @Path("fileId") fileId: Int
    ): Call<ResponseBody>

    @POST("v1/tasks/{taskId}/comments")
    suspend fun postTaskComment(@Path("taskId") taskId: String, @Body body: TaskCommentPostBody)

    @POST("v1/inbox/approval_request/{requestId}/comment")
    suspend fun postGenericApprovalComment(@Path("requestId") requestId: String, @Body body: TaskCommentPostBody)

    /**
     * The trailing slash after approvers is part of the path sent to the server.
     */
    @GET("v1/inbox/approval_request/{requestId}/approvers/")
    fun getApprovalSteps(@Path("requestId") requestId: Int): Call<ApprovalStepsResponse>

    @GET("v1/inbox/approval_request/{requestId}/details_with_persons")
    fun getGenericApprovalRequest(@Path("requestId") requestId: Int): Call<GenericApprovalDetailsResponse>

    /**
     * The caller chooses the second path segment, so this one method covers both outcomes; the
     * reply is parsed as GenericApprovalApproveDenyErrorWrapper.
     */
    @POST("v1/inbox/approval_request/{requestId}/{approveDeny}")
    fun postGenericApprovalApproveOrDeny(@Path("requestId") requestId: Int,
                                 @Path("approveDeny") approveDenyApi: String
    ): Call<GenericApprovalApproveDenyErrorWrapper>

    @GET("v1/employees/{employeeId}/esignatures")
    fun getEsignatureSummaries(@Path("employeeId") employeeId: String): Call<List<EsignatureSummary>>

    /**
     * Looks up by employee and workflow and parses into EsignatureDocumentV1, while
     * getNewEsignatureDocument below looks up by instance id and parses into EsignatureDocument.
     */
    @GET("v1/employees/{employeeId}/esignature/{workflowId}")
    fun getEsignatureDocument(
            @Path("employeeId") employeeId: String,
            @Path("workflowId") workflowId: Int): Call<EsignatureDocumentV1>

    @GET("v1/esignature_instances/{esignatureInstanceId}/current_step")
    fun getNewEsignatureDocument(@Path("esignatureInstanceId") esignatureInstanceId: Int): Call<EsignatureDocument>

    @Streaming
    @GET("v1/esignatures/pdf/{fileId}")
    fun downloadEsignaturePDF(@Path("fileId") fileId: Int): Call<ResponseBody>

    /**
     * Posts the filled field array for the workflow; the finish_later call below sends the same
     * array to a sub-path.
     */
    @POST("v1/employees/{employeeId}/esignature/{workflowId}")
    fun postEsignatureFieldsV1(@Path("employeeId") employeeId: String,
                       @Path("workflowId") workflowId: Int,
                       @Body postedFields: Array<PostedEsignatureField>): Call<EsignaturePostedFieldResponseBody>

    @POST("v1/employees/{employeeId}/esignature/{workflowId}/finish_later")
    fun postEsignatureFieldsForLater(@Path("employeeId") employeeId: String,
                             @Path("workflowId") workflowId: Int,
                             @Body postedFields: Array<PostedEsignatureField>): Call<EsignaturePostedFieldResponseBody>

    /**
     * The usingNewExperience=true query is fixed in the path, and it is all that separates this
     * call from getSavedSignatureV1.
     */
    @GET("v1/users/{userId}/signatures?usingNewExperience=true")
    fun getSavedSignature(
            @Path("userId") userId: String
    ): Call<SavedSignatureResponse>

    @GET("v1/users/{userId}/signatures")
    fun getSavedSignatureV1(
            @Path("userId") userId: String
    ): Call<SavedSignatureResponse>

    @POST("v1/users/{userId}/signatures")
    fun postSaveSignature(
            @Path("userId") userId: String,
            @Body signatureData: SignatureData
    ): Call<ResponseBody>

    /**
     * Sends the same path and body type as postSaveSignature above.
     */
    @POST("v1/users/{userId}/signatures")
    fun postSaveSignatureV1(
            @Path("userId") userId: String,
            @Body signatureData: SignatureData
    ): Call<ResponseBody>
}
