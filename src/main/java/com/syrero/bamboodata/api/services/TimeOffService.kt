package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.calendar.CalendarItem
import com.syrero.bamboodata.models.timeOff.BypassTimeOffResponseWrapper
import com.syrero.bamboodata.models.timeOff.EditTimeOffRequestBody
import com.syrero.bamboodata.models.timeOff.EditTimeOffRequestResponse
import com.syrero.bamboodata.models.timeOff.NewTimeOffRequestBody
import com.syrero.bamboodata.models.timeOff.TimeOffCategoryDetails
import com.syrero.bamboodata.models.timeOff.TimeOffCategoryHistoryRequests
import com.syrero.bamboodata.models.timeOff.TimeOffDetailsResponse
import com.syrero.bamboodata.models.timeOff.TimeOffEstimate
import com.syrero.bamboodata.models.timeOff.TimeOffRequest
import com.syrero.bamboodata.models.timeOff.TimeOffRequestDailyFieldsResponse
import com.syrero.bamboodata.models.timeOff.TimeOffSummary
import com.syrero.bamboodata.models.timeOff.TimeOffType
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Paths are relative to the base URL of the Retrofit instance. Methods returning Call only build
 * the request; nothing is sent until the caller runs execute() or enqueue(). Suspend methods
 * return the parsed body directly and throw HttpException on a non-2xx response.
 */
interface TimeOffService {

    /**
     * Gets all time off types.
     *
     * @param employeeId Employee ID of the person to get the time off types for.
     *
     * @return The response from the request.
     */
    @GET("v1/time_off/employees/{employeeId}/types")
    fun getTimeOffTypesForEmployee(
            @Path("employeeId") employeeId: String
    ): Call<MutableList<TimeOffType>>

    /**
     * Same endpoint as getTimeOffTypesForEmployee, exposed as a suspend function for coroutine
     * callers. Failures surface as exceptions instead of through a Call callback.
     */
    @GET("v1/time_off/employees/{employeeId}/types")
    suspend fun getTimeOffTypes(@Path("employeeId") employeeId: String): MutableList<TimeOffType>

    /**
     * Gets all Time Off Requests.
     *
     * @param query: The query map of filters to filter the time off requests by.
     *
     * @return The response from the request.
     */
    @GET("v1/time_off/requests/")
    fun getTimeOffRequests(
            @QueryMap query: Map<String, String>
    ): Call<MutableList<TimeOffRequest>>

    /**
     * Gets the details for a request.
     *
     * @property requestId: The request ID to get details for.
     *
     * @return The response from the request.
     */
    @GET("v1_1/time_off/request/{requestId}/details_with_persons")
    fun getTimeOffDetails(
            @Path("requestId") requestId: String
    ): Call<TimeOffDetailsResponse>

    /**
     * Asks the server to estimate the number of days for the request.
     *
     * @param employeeId: The employee ID to get the details for.
     * @param endDate: the end date of the requested time off.
     *
     * @return The response from the request.
     */
    @GET("v1/time_off/employees/{employeeId}/calculator/")
    fun estimateTimeOff(
            @Path("employeeId") employeeId: String,
            @Query("end") endDate: String
    ): Call<MutableList<TimeOffEstimate>>

    /**
     * Sends a request for time off.
     *
     * @param employeeId: The employee ID to submit the request.
     * @param body: the information to make the request.
     *
     * @return The response from the request.
     */
    @PUT("v1/employees/{employeeId}/time_off/request/")
    fun requestTimeOff(
            @Path("employeeId") employeeId: String,
            @Body body: NewTimeOffRequestBody
    ): Call<TimeOffRequest>

    /**
     * Sends a request to record time off.
     *
     * @param employeeId: The employee ID to submit the request.
     * @param body: the information to add time off.
     *
     * @return The response from the request.
     */
    @POST("v1/time_off/employees/{employeeId}/record/")
    fun recordTimeOff(
            @Path("employeeId") employeeId: String,
            @Body body: NewTimeOffRequestBody
    ): Call<Unit>


    /**
     * Changes the status of a time off request.
     *
     * @param body: The settings on how to change the time off.
     * @param requestId: The ID of the request.
     *
     * @return The response from the request.
     */
    @Headers("Content-Type: application/json")
    @PUT("v1/time_off/requests/{requestId}/status")
    fun changeTimeOff(
            @Path("requestId") requestId: String,
            @Body body: ChangeTimeOffBody?
    ): Call<Boolean>

    /**
     * Edits an existing request that is identified by requestId. Retrofit sends the path exactly
     * as written, so the trailing slash is part of the route that is called.
     */
    @POST("v1/time_off/requests/{requestId}/edit/")
    fun editTimeOffRequest(
            @Path("requestId") requestId: String,
            @Body body: EditTimeOffRequestBody
    ): Call<EditTimeOffRequestResponse>

    companion object {
        // Example: ("12", "", 2, 20) gives
        // "v1_1/time_off/employees/12/history_requests?page=2&limit=20". ("12", "5") gives
        // "v1_1/time_off/employees/12/category/5/history_requests?page=1&limit=10". Values are
        // inserted without URL encoding, so the IDs must already be path-safe.
        fun paginatedCategoryHistoryRequestsUrl(
                employeeId: String, 
                categoryId: String, 
                page: Int = 1, 
                limit: Int = 10
        ): String {
            // An empty categoryId selects the route that has no category segment.
            return if (categoryId.isEmpty()) {
                "v1_1/time_off/employees/$employeeId/history_requests?page=$page&limit=$limit"
            } else {
                "v1_1/time_off/employees/$employeeId/category/$categoryId/history_requests?page=$page&limit=$limit"
            }
        }
    }

    /**
     * Returns data for the who's out calendar/card.
     *
     * @param startDate: The start date of the date range.
     * @param endDate: The end date of the date range.
     * @param filter: The type of people to include.
     *
     * @return The response from the request.
     */
    @GET("v1/time_off/whos_out")
    fun getWhosOut(
            @Query("start") startDate: String,
            @Query("end") endDate: String,
            @Query("filter") filter: String
    ): Call<MutableList<CalendarItem>>

    /**
     * Returns holidays for a given date range.
     *
     * @param employeeId: The ID of the employee to get holidays for.
     * @param startDate: The start date of the date range.
     * @param endDate: The end date of the date range.
     *
     * @return The response from the request.
     */
    @GET("v1/holidays/employees/{employeeId}")
    fun getHolidays(
            @Path("employeeId") employeeId: String,
            @Query("start") startDate: String,
            @Query("end") endDate: String
    ): Call<MutableList<CalendarItem>>

    /**
     * Returns holidays for a given date range and coroutine response.
     *
     * @param employeeId: The ID of the employee to get holidays for.
     * @param startDate: The start date of the date range.
     * @param endDate: The end date of the date range.
     *
     * @return The response from the request.
     */
    @GET("v1/holidays/employees/{employeeId}")
    suspend fun getHolidaysList(
            @Path("employeeId") employeeId: String,
            @Query("start") startDate: String,
            @Query("end") endDate: String
    ): List<CalendarItem>

    /**
     * Returns a summary of time off for the given employee.
     *
     * @param employeeId: The ID of the employee to get.
     * @param historyItemsCount: The number of history items to get.
     * @param endDate: The end date for policy periods.
     *
     * @return The response from the request.
     */
    @GET("v1_1/time_off/employees/{employeeId}/summary")
    fun getTimeOffSummary(
            @Path("employeeId") employeeId: String,
            @Query("historyItemsCount") historyItemsCount: Int?,
            @Query("endDate") endDate: String
    ): Call<TimeOffSummary>

    /**
     * Returns information about time off details of a category.
     *
     * @param employeeId: The ID of the employee to use in the query.
     * @param categoryId: The category id to get details for.
     * @param decimalSeparator: The decimal separator to use.
     *
     * @return The response from the request.
     */
    @GET("v1_1/time_off/employees/{employeeId}/category/{categoryId}")
    fun getTimeOffCategoryDetails(
            @Path("employeeId") employeeId: String,
            @Path("categoryId") categoryId: String,
            @Query("decimalSeparator") decimalSeparator: String
    ): Call<TimeOffCategoryDetails>

    /**
     * Returns information about the history of a time off category.
     *
     * @param url: The url.
     *
     * @return The response from the request.
     */
    @GET
    suspend fun getTimeOffHistoryRequests(
            @Url url: String
    ): TimeOffCategoryHistoryRequests

    /**
     * Returns required fields, if any, for requesting time off.
     *
     * @param employeeId: The employeeId.
     * @param type: The time off type.
     * @param startDate: The startDate.
     * @param endDate: The endDate.
     * @param requestId: The ID of the request.
     *
     * @return The response from the request.
     */
    @GET("v1/time_off/requests/daily_fields")
    fun getTimeOffRequestDailyFields(
            @Query("eid") employeeId: String,
            @Query("type") type: String,
            @Query("startDate") startDate: String,
            @Query("endDate") endDate: String,
            @Query("id") requestId: String
    ): Call<TimeOffRequestDailyFieldsResponse>

    /**
     * Make a comment on a time off request.
     *
     * @param requestId: The ID of the request to comment on.
     * @param body: The comment, as well as some other information.
     *
     * @return The response from the request.
     */
    @Headers("Content-Type: application/json")
    @PUT("v1/time_off/request/{requestId}/comment")
    fun addComment(
            @Path("requestId") requestId: String,
            @Body body: AddCommentBody
    ): Call<Boolean>

    /**
     * Approve or deny time off.
     *
     * @param requestId: The ID of the request to change to approve|deny|cancel.
     * @param type: Whether to approve, deny, or cancel the request.
     *
     * @return The response from the request.
     */
    @POST("v1/time_off/requests/{requestId}/{type}")
    fun approveOrDenyTimeOff(
            @Path("requestId") requestId: String,
            @Path("type") type: String
    ): Call<BypassTimeOffResponseWrapper>

    /**
     * Approve, deny, or cancel time off, bypassing any other incomplete/unapproved time off.
     *
     * @param requestId: The ID of the request to change to approve|deny|cancel.
     * @param type: The action to apply to the request - approve, deny, or cancel.
     *
     * @return The response from the request.
     */
    @POST("v1/time_off/requests/{requestId}/{type}_and_bypass")
    fun bypassApproveOrDenyTimeOff(
            @Path("requestId") requestId: String,
            @Path("type") type: String
    ): Call<Unit>
}
