/*
 * Declares the Retrofit endpoints for an employee's performance data: the overview, goals with
 * their milestones and comments, assessments for each review period, and feedback forms and
 * requests. Many endpoints appear twice with the same path. One version returns a Call that the
 * caller enqueues or executes. The other is a suspend function that returns the parsed body and
 * throws on failure, so both versions must change together when a path moves. Paths are relative
 * and resolve against the base URL of the Retrofit instance that creates this service. The
 * companion builds a relative URL for the @Url overload of getFeedbackOverview, which serves paged
 * feedback lists.
 */
package com.syrero.bamboodata.api.services

import app.extensions.formatCalendarIso8601
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.performance.PerformanceOverview
import com.syrero.bamboodata.models.performance.assessments.AssessmentDataResponse
import com.syrero.bamboodata.models.performance.assessments.AssessmentOverview
import com.syrero.bamboodata.models.performance.assessments.CurrentAssessments
import com.syrero.bamboodata.models.performance.assessments.PostedAssessmentAnswers
import com.syrero.bamboodata.models.performance.assessments.PutAssessmentPublishDate
import com.syrero.bamboodata.models.performance.assessments.PutFollowUpNote
import com.syrero.bamboodata.models.performance.assessments.ReviewPeriodResponse
import com.syrero.bamboodata.models.performance.feedback.FeedbackFormResponse
import com.syrero.bamboodata.models.performance.feedback.FeedbackOverview
import com.syrero.bamboodata.models.performance.feedback.FeedbackOverviewQueryParams
import com.syrero.bamboodata.models.performance.feedback.PostFeedbackFormAnswers
import com.syrero.bamboodata.models.performance.feedback.PostFeedbackFormAnswersV2
import com.syrero.bamboodata.models.performance.goals.AlignsWithOptions
import com.syrero.bamboodata.models.performance.goals.GoalCommentDetails
import com.syrero.bamboodata.models.performance.goals.GoalDetailInfo
import com.syrero.bamboodata.models.performance.goals.GoalSummaryInfoResponseBody
import com.syrero.bamboodata.models.performance.goals.GoalsInfo
import com.syrero.bamboodata.models.performance.goals.PostedCloseGoalComment
import com.syrero.bamboodata.models.performance.goals.PostedGoalComment
import com.syrero.bamboodata.models.performance.goals.PostedGoalInfo
import com.syrero.bamboodata.models.performance.goals.PostedGoalMilestoneProgress
import com.syrero.bamboodata.models.performance.goals.PostedUpdateGoalStatus
import com.syrero.bamboodata.models.performance.goals.ShareGoalOptions
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PerformanceService {
    /**
     * The path has a v1_1 prefix, and the suspend twin below uses the same path, so both reach the
     * same server version.
     */
    @GET("v1_1/performance/employees/{employeeId}/overview")
    fun getPerformanceOverview(@Path("employeeId") employeeId: String): Call<PerformanceOverview>

    @GET("v1_1/performance/employees/{employeeId}/overview")
    suspend fun getPerformanceOverviewData(@Path("employeeId") employeeId: String): PerformanceOverview

    /**
     * filter is a non-null String, so Retrofit always sends it; an empty string still produces
     * filter= in the query.
     */
    @GET("v1_2/performance/employees/{employeeId}/goals/aggregate")
    fun getGoals(
        @Path("employeeId") employeeId: String,
        @Query("filter") filter: String,
    ): Call<GoalsInfo>

    /**
     * Suspend twin of getGoals. It returns the body directly and throws on an error response
     * instead of handing back a Call.
     */
    @GET("v1_2/performance/employees/{employeeId}/goals/aggregate")
    suspend fun getGoalsSuspend(
        @Path("employeeId") employeeId: String,
        @Query("filter") filter: String,
    ): GoalsInfo

    @GET("v1/performance/employees/{employeeId}/goals/{goalId}/aggregate")
    fun getGoalDetails(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
    ): Call<GoalDetailInfo>

    @GET("v1/performance/employees/{employeeId}/goals/{goalId}/aggregate")
    suspend fun getGoalDetailsSuspend(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
    ): GoalDetailInfo

    @GET("v1/performance/employees/{employeeId}/goals/alignmentOptions")
    fun getGoalAlignmentOptions(
        @Path("employeeId") employeeId: String,
    ): Call<AlignsWithOptions>

    /**
     * Suspend twin of getGoalAlignmentOptions despite the different name; it has the same path and
     * response type.
     */
    @GET("v1/performance/employees/{employeeId}/goals/alignmentOptions")
    suspend fun getGoalAlignsWithOptions(
        @Path("employeeId") employeeId: String,
    ): AlignsWithOptions

    @DELETE("v1/performance/employees/{employeeId}/goals/{goalId}")
    fun deleteGoal(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
    ): Call<Unit>

    /**
     * It declares no return type, so the response body is discarded and the caller only sees
     * success or a thrown exception.
     */
    @DELETE("v1/performance/employees/{employeeId}/goals/{goalId}")
    suspend fun deleteGoalSuspend(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
    )

    /**
     * Suspend twin of getGoalShareOptions further down; search is always sent, even when empty.
     */
    @GET("v1/performance/employees/{employeeId}/goals/shareOptions")
    suspend fun geGoalShareOptionsSuspend(@Path("employeeId") employeeId: String, @Query("search") searchTerm: String): ShareGoalOptions

    /**
     * Creates a goal. PostedGoalInfo is also the body for putGoal, putGoalProgress and
     * putGoalSharedWith, so a change to that model affects all four requests.
     */
    @POST("v1/performance/employees/{employeeId}/goals")
    fun postGoal(
        @Path("employeeId") employeeId: String,
        @Body goalInfo: PostedGoalInfo,
    ): Call<GoalSummaryInfoResponseBody>

    /**
     * The full update uses the v1_1 path, while the progress and sharedWith updates stay on v1.
     */
    @PUT("v1_1/performance/employees/{employeeId}/goals/{goalId}")
    fun putGoal(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Body goalInfo: PostedGoalInfo,
    ): Call<GoalSummaryInfoResponseBody>

    @PUT("v1/performance/employees/{employeeId}/goals/{goalId}/progress")
    fun putGoalProgress(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Body goalInfo: PostedGoalInfo,
    ): Call<GoalSummaryInfoResponseBody>

    @PUT("v1/performance/employees/{employeeId}/goals/{goalId}/progress")
    suspend fun putGoalProgressSuspend(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Body goalInfo: PostedGoalInfo,
    ): GoalSummaryInfoResponseBody

    @PUT("v1/performance/employees/{employeeId}/goals/{goalId}/sharedWith")
    fun putGoalSharedWith(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Body goalInfo: PostedGoalInfo,
    ): Call<GoalSummaryInfoResponseBody>

    @PUT("v1/performance/employees/{employeeId}/goals/{goalId}/sharedWith")
    suspend fun putGoalSharedWithSuspend(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Body goalInfo: PostedGoalInfo,
    ): GoalSummaryInfoResponseBody

    /**
     * Closing a goal needs a comment body; reopenGoal below sends none.
     */
    @POST("v1/performance/employees/{employeeId}/goals/{goalId}/close")
    fun closeGoal(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Body comment: PostedCloseGoalComment,
    ): Call<PostedUpdateGoalStatus>

    @POST("v1/performance/employees/{employeeId}/goals/{goalId}/close")
    suspend fun closeGoalSuspend(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Body comment: PostedCloseGoalComment,
    ): PostedUpdateGoalStatus

    @POST("v1/performance/employees/{employeeId}/goals/{goalId}/reopen")
    fun reopenGoal(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
    ): Call<PostedUpdateGoalStatus>

    @POST("v1/performance/employees/{employeeId}/goals/{goalId}/reopen")
    suspend fun reopenGoalSuspend(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
    ): PostedUpdateGoalStatus

    @GET("v1/performance/employees/{employeeId}/goals/shareOptions")
    fun getGoalShareOptions(
        @Path("employeeId") employeeId: String,
        @Query("search") searchTerm: String,
    ): Call<ShareGoalOptions>

    @POST("v1/performance/employees/{employeeId}/goals/{goalId}/comments")
    fun postGoalComment(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Body comment: PostedGoalComment,
    ): Call<GoalCommentDetails>

    @POST("v1/performance/employees/{employeeId}/goals/{goalId}/comments")
    suspend fun postGoalCommentSuspend(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Body comment: PostedGoalComment,
    ): GoalCommentDetails

    /**
     * All three ids go into the path, and the body carries only the milestone progress.
     */
    @PUT("v1/performance/employees/{employeeId}/goals/{goalId}/milestones/{milestoneId}/progress")
    fun putGoalMilestoneProgress(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Path("milestoneId") milestoneId: String,
        @Body goalMilestone: PostedGoalMilestoneProgress,
    ): Call<GoalSummaryInfoResponseBody>

    @PUT("v1/performance/employees/{employeeId}/goals/{goalId}/milestones/{milestoneId}/progress")
    suspend fun putGoalMilestoneProgressSuspend(
        @Path("employeeId") employeeId: String,
        @Path("goalId") goalId: String,
        @Path("milestoneId") milestoneId: String,
        @Body goalMilestone: PostedGoalMilestoneProgress,
    ): GoalSummaryInfoResponseBody

    /**
     * The assessment calls from here on are Call-based unless a suspend twin with the same path
     * follows them directly.
     */
    @GET("v1/performance/employees/{employeeId}/assessments/get_current_assessments")
    fun getCurrentAssessments(
        @Path("employeeId") employeeId: String,
    ): Call<CurrentAssessments>

    @GET("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}")
    fun getAssessmentOverview(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
    ): Call<AssessmentOverview>

    @GET("v1/performance/employees/{employeeId}/assessments/review_periods")
    fun getReviewPeriods(
        @Path("employeeId") employeeId: String,
    ): Call<ReviewPeriodResponse>

    /**
     * Returns the raw OkHttp ResponseBody; callers that read it should close it so the connection
     * is released.
     */
    @POST("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}/save_progress")
    fun postAssessmentData(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
        @Body answers: PostedAssessmentAnswers,
    ): Call<ResponseBody>

    @POST("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}/save_progress")
    suspend fun postAssessmentDataSuspend(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
        @Body answers: PostedAssessmentAnswers,
    ): ResponseBody

    /**
     * Uses the same edit path as getAssessmentFormData, which is its suspend form under another
     * name.
     */
    @GET("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}/edit")
    fun getAssessmentData(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
    ): Call<AssessmentDataResponse>

    @GET("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}/edit")
    suspend fun getAssessmentFormData(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
    ): AssessmentDataResponse

    @PUT("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}/save_note")
    fun addUpdateFollowUpNote(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
        @Body assessmentNote: PutFollowUpNote,
    ): Call<ResponseBody>

    /**
     * submit and update_publish_date take the same PutAssessmentPublishDate body type and differ
     * only in path.
     */
    @PUT("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}/submit")
    fun submitAssessment(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
        @Body publishDate: PutAssessmentPublishDate,
    ): Call<ResponseBody>

    @PUT("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}/skip")
    fun skipAssessment(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
    ): Call<ResponseBody>

    @PUT("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}/update_publish_date")
    fun updatePublishDate(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
        @Body publishDate: PutAssessmentPublishDate,
    ): Call<ResponseBody>

    @DELETE("v1/performance/employees/{employeeId}/assessments/review_periods/{reviewPeriodId}/files/{fileId}")
    fun deleteAssessmentFile(
        @Path("employeeId") employeeId: String,
        @Path("reviewPeriodId") reviewPeriodId: String,
        @Path("fileId") fileId: String,
    ): Call<ResponseBody>

    @GET("v1/performance/employees/{employeeId}/feedback")
    fun getFeedbackOverview(
        @Path("employeeId") employeeId: String,
        @Query("presetSelectionValue") presetSelectionValue: String? = null,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("reviewerUserIds") reviewerUserIds: String? = null,
        @Query("page") page: String? = null,
    ): Call<FeedbackOverview>

    @GET
    suspend fun getFeedbackOverview(@Url url: String): FeedbackOverview

    companion object {
        fun paginatedFeedbackOverviewUrl(
            employeeId: String,
            queryParams: FeedbackOverviewQueryParams,
        ): String {
            var url =
                "v1/performance/employees/$employeeId/feedback?presetSelectionValue=${queryParams.presetSelectionValue}"
            // Dates are added only when set, and formatCalendarIso8601 formats them rather than
            // their default string form.
            queryParams.startDate?.let { url += "&startDate=${it.formatCalendarIso8601()}" }
            queryParams.endDate?.let { url += "&endDate=${it.formatCalendarIso8601()}" }
            queryParams.reviewerUserIds?.let {
                // An empty reviewerUserIds is dropped, so no bare reviewerUserIds= parameter is
                // sent.
                if (it.isNotEmpty()) {
                    url += "&reviewerUserIds=${it}"
                }
            }
            // page is appended last; a null page leaves the URL without a page parameter.
            queryParams.page?.let { url += "&page=${it}" }
            return url
        }
    }

    /**
     * Submitting sends only the feedback id in the path, with no body.
     */
    @PUT("v1/performance/feedback/{feedbackId}/submit")
    fun putFeedbackFormSubmit(
        @Path("feedbackId") feedbackId: String,
    ): Call<ResponseBody>

    /**
     * postFeedbackFormProgressV2 and postFeedbackFormProgress post to the same save_progress path
     * with different body types, so the JSON sent depends on which method the caller picks.
     */
    @POST("v1/performance/feedback/{feedbackId}/save_progress")
    fun postFeedbackFormProgressV2(
        @Path("feedbackId") feedbackId: String,
        @Body answers: PostFeedbackFormAnswersV2,
    ): Call<ResponseBody>

    @POST("v1/performance/feedback/{feedbackId}/save_progress")
    fun postFeedbackFormProgress(
        @Path("feedbackId") feedbackId: String,
        @Body answers: PostFeedbackFormAnswers,
    ): Call<ResponseBody>

    /**
     * The suspend twin that follows uses the same path and response type.
     */
    @GET("v1/performance/feedback/{feedbackId}/form")
    fun getFeedbackForm(
        @Path("feedbackId") feedbackId: String,
    ): Call<FeedbackFormResponse>

    @GET("v1/performance/feedback/{feedbackId}/form")
    suspend fun getFeedbackFormSuspend(
        @Path("feedbackId") feedbackId: String,
    ): FeedbackFormResponse

    /**
     * The reviewer list is parsed directly into a List of Person with no wrapper object.
     */
    @GET("v1/performance/employees/{employeeId}/feedback/reviewers")
    fun getFeedbackReviewers(
        @Path("employeeId") employeeId: String,
    ): Call<List<Person>>

    /**
     * Cancelling a feedback request is a DELETE on the cancel sub-path, identified only by
     * feedbackId.
     */
    @DELETE("v1/performance/feedback/{feedbackId}/cancel")
    fun deleteFeedbackRequest(
        @Path("feedbackId") feedbackId: String,
    ): Call<ResponseBody>
}
