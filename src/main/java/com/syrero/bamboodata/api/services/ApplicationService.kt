/*
 * Declares a Retrofit interface for reading and changing job applications: lists, details,
 * history, files, emails, templates, ratings, status and comments. Each method is one HTTP
 * request, with @Path values filling the braces in its URL and @Query values appended only when
 * they are non-null. Nearly every method returns a Call that the caller must execute or enqueue to
 * send the request. createComment instead is a suspend function that sends the request as soon as
 * it is called and returns nothing.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.api.models.CommentBodyInfo
import com.syrero.bamboodata.models.ats.Application
import com.syrero.bamboodata.models.ats.ApplicationDetail
import com.syrero.bamboodata.models.ats.CandidateDetailsCounts
import com.syrero.bamboodata.models.ats.CandidateEmailsSummary
import com.syrero.bamboodata.models.ats.EmailInfoV1
import com.syrero.bamboodata.models.ats.GenericReturn
import com.syrero.bamboodata.models.ats.MovementWrapper
import com.syrero.bamboodata.models.ats.StatusOption
import com.syrero.bamboodata.models.ats.notes.HistoryWrapper
import com.syrero.bamboodata.models.files.FileStatusInfo
import com.syrero.bamboodata.models.filtersAndSorts.FilterOptions
import com.syrero.bamboodata.models.filtersAndSorts.SortOption
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ApplicationService {
    /**
     * Entries in the returned list are nullable, so consumers must skip null HistoryWrapper items.
     */
    @GET("v1/applicant_tracking/applications/{applicationId}/notes")
    fun getApplicationHistory(@Path("applicationId") applicationId: String? = null):Call<List<HistoryWrapper?>>

    @GET("v1/hiring/applications/{applicationId}")
    fun getApplicationDetails(@Path("applicationId") applicationId: String? = null): Call<ApplicationDetail>

    /**
     * Status counts are requested by default (includeCounts = 1). A null filter or page argument
     * drops that query parameter, so a call with no arguments sends only
     * includeApplicationStatusCounts=1.
     */
    @GET("v1/applicant_tracking/applications")
    fun getApplications(
        @Query("sortBy") sortId: String? = null,
        @Query("applicationStatusId") statusId: Int? = null,
        @Query("applicationStatus") groupStatusId: String? = null,
        @Query("jobStatus") jobStatus: String? = null,
        @Query("page") page: Int? = null,
        @Query("includeApplicationStatusCounts") includeCounts: Int = 1
    ): Call<ApplicationListResponse>

    @GET("v1/applicant_tracking/applications/status/filter_options")
    fun getApplicationsFilterOptions(): Call<FilterOptions?>

    @GET("v1/applicant_tracking/applications/sort_options")
    fun getApplicationsSortOptions(): Call<List<SortOption?>?>

    /**
     * Takes the same filters as getApplications but is scoped to the required jobId. Here page
     * comes before jobStatus, so named arguments are the safe way to call it. jobStatus defaults
     * to ALL instead of being left out, so pass null explicitly to drop it.
     */
    @GET("v1/applicant_tracking/jobs/{jobId}/applications")
    fun getJobApplications(
        @Path("jobId") jobId: String,
        @Query("sortBy") sortId: String? = null,
        @Query("applicationStatusId") statusId: Int? = null,
        @Query("applicationStatus") groupStatusId: String? = null,
        @Query("page") page: Int? = null,
        @Query("jobStatus") jobStatus: String? = "ALL",
        @Query("includeApplicationStatusCounts") includeCounts: Int = 1
    ): Call<ApplicationListResponse>

    @GET("v1/hiring/applications/{applicationId}/files/{fileId}")
    @Streaming
    fun getFile(
        @Path("applicationId") applicationId: Int,
        @Path("fileId") fileId: Int
    ): Call<ResponseBody>

    /**
     * Streams the preview rendition of the same file, with the same close-after-read rule as
     * getFile.
     */
    @GET("v1/hiring/applications/{applicationId}/files/{fileId}/preview")
    @Streaming
    fun getFilePreview(
        @Path("applicationId") applicationId: Int,
        @Path("fileId") fileId: Int
    ): Call<ResponseBody>

    @GET("v1/applicant_tracking/applications/{applicationId}/files/{fileId}/status")
    fun getFileStatus(
        @Path("applicationId") applicationId: Int,
        @Path("fileId") fileId: Int
    ): Call<FileStatusInfo>


    @GET("v1/applicant_tracking/applications/{applicationId}/counts")
    fun getApplicationCounts(@Path("applicationId") applicationId: String? = null): Call<CandidateDetailsCounts?>

    @GET("v1/applicant_tracking/applications/{applicationId}/movement")
    fun getMovement(@Path("applicationId") applicationId: String? = null): Call<MovementWrapper?>

    @GET("v1/applicant_tracking/applications/{applicationId}/duplicates")
    fun getDuplicates(@Path("applicationId") applicationId: String? = null): Call<List<Application?>?>

    @GET("v1/applicant_tracking/applications/{applicationId}/also_considered")
    fun getAlsoConsidered(@Path("applicationId") applicationId: String? = null): Call<List<Application>>

    /**
     * Each returned wrapper is reduced to one note via getNotesInfo.
     */
    @GET("v1/applicant_tracking/applications/{applicationId}/comments/history")
    fun getApplicationComments(@Path("applicationId") applicationId: String? = null): Call<List<ApplicationCommentsWrapper>>

    /**
     * Unlike most endpoints here, it takes a non-null Int id.
     */
    @GET("v1/hiring/applications/{applicationId}/emails")
    fun getEmails(@Path("applicationId") applicationId: Int): Call<CandidateEmailsSummary?>

    @GET("v1/applicant_tracking/applications/{applicationId}/templates/email")
    fun getEmailTemplates(@Path("applicationId") applicationId: String? = null): Call<List<EmailInfoV1?>?>

    @GET("v1/applicant_tracking/applications/{applicationId}/status/options")
    fun getStatusOptions(@Path("applicationId") applicationId: String? = null): Call<List<StatusOption?>?>

    @GET("v1/applicant_tracking/applications/{applicationId}/templates/{templateId}")
    fun getTemplateDetails(@Path("applicationId") applicationId: String? = null, @Path("templateId") templateId: String? = null): Call<EmailInfoV1?>

    /**
     * Because this is a suspend function with no return type, a network failure or a non-2xx
     * response surfaces as a thrown exception rather than as a Call result.
     */
    @POST("v1/applicant_tracking/applications/{applicationId}/comments")
    suspend fun createComment(@Path("applicationId") applicationId: String? = null, @Body body: CommentBodyInfo)

    /**
     * The Unit result means any response body is ignored, so success is judged only by the
     * response status.
     */
    @POST("v1/applicant_tracking/applications/{applicationId}/emails")
    fun createEmail(@Path("applicationId") applicationId: String? = null, @Body body: EmailBody): Call<Unit?>

    /**
     * Replaces or sets the rating from RatingBody. The server reply is parsed as GenericReturn,
     * which may be null.
     */
    @POST("v1/applicant_tracking/applications/{applicationId}/ratings")
    fun postRating(@Path("applicationId") applicationId: String? = null, @Body body: RatingBody): Call<GenericReturn?>

    @POST("v1/applicant_tracking/applications/{applicationId}/status")
    fun postStatus(@Path("applicationId") applicationId: String? = null, @Body body: StatusBody): Call<GenericReturn?>

    /**
     * Targets one comment by both applicationId and commentId and sends the same CommentBodyInfo
     * shape used by createComment.
     */
    @PUT("v1/applicant_tracking/applications/{applicationId}/comments/{commentId}")
    fun editComment(@Path("applicationId") applicationId: String? = null, @Path("commentId") commentId: String? = null, @Body body: CommentBodyInfo): Call<Unit?>

    @DELETE("v1/applicant_tracking/applications/{applicationId}/comments/{commentId}")
    fun deleteNote(@Path("applicationId") applicationId: String? = null, @Path("commentId") commentId: String? = null): Call<Unit?>

    @DELETE("v1/applicant_tracking/applications/{applicationId}/ratings")
    fun deleteRating(@Path("applicationId") applicationId: String? = null): Call<Unit?>

    /**
     * Email batches are addressed by an Int batch id under the hiring path, not by application.
     * The raw ResponseBody is returned and must be closed.
     */
    @DELETE("v1/hiring/email_batches/{batchid}")
    fun cancelEmail(@Path("batchid") batchId: Int? = null): Call<ResponseBody>

    /**
     * Sends a RescheduleEmailBody to the batch and parses the reply as RescheduleEmailResponse.
     */
    @PUT("v1/hiring/email_batches/{batchid}/reschedule")
    fun rescheduleEmail(@Path("batchid") batchId: Int? = null, @Body body: RescheduleEmailBody): Call<RescheduleEmailResponse>

}
