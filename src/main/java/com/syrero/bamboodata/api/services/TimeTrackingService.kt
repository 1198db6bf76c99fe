package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.APIFormattedLocationDate
import com.syrero.bamboodata.models.LocationDate
import com.syrero.bamboodata.models.timeTracking.ClockEntryDataAPI
import com.syrero.bamboodata.models.timeTracking.ClockEntryDataResponse
import com.syrero.bamboodata.models.timeTracking.ClockEntryResponse
import com.syrero.bamboodata.models.timeTracking.ClockInEntryLocationWrapper
import com.syrero.bamboodata.models.timeTracking.ClockOutAndApproveBody
import com.syrero.bamboodata.models.timeTracking.ClockOutEntryLocationWrapper
import com.syrero.bamboodata.models.timeTracking.DailyDetail
import com.syrero.bamboodata.models.timeTracking.HourEntryResponse
import com.syrero.bamboodata.models.timeTracking.ProjectOptions
import com.syrero.bamboodata.models.timeTracking.TimesheetDetail
import com.syrero.bamboodata.models.timeTracking.TimesheetDetailPadding
import com.syrero.bamboodata.models.timeTracking.TimesheetGroup
import com.syrero.bamboodata.models.timeTracking.TimesheetStats
import com.syrero.bamboodata.models.timeTracking.TimesheetSummary
import com.syrero.bamboodata.models.timeTracking.TimesheetsApprovalBody
import com.syrero.bamboodata.models.timeTracking.history.DailyDetailHistory
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TimeTrackingService {

    /**
     * @param employeeId: The employee ID to get timesheet detail for.
     * @param timesheetId: The timesheet ID.
     *
     * @return The response from the request.
     */
    @GET("v1/time_tracking/employee/{employeeId}/timesheet/{timesheetId}")
    fun getTimesheetDetail(
            @Path("employeeId") employeeId: String,
            @Path("timesheetId") timesheetId: String = ""
    ): Call<TimesheetDetail>

    /**
     * @param employeeId: The employee ID to get timesheet detail for.
     * @param timesheetId: The timesheet ID.
     *
     * @return The response from the request.
     */
    @GET("v1/time_tracking/employee/{employeeId}/timesheet/padding/{timesheetId}")
    fun getTimesheetDetailPadding(
            @Path("employeeId") employeeId: String,
            @Path("timesheetId") timesheetId: String = ""
    ): Call<TimesheetDetailPadding>

    /**
     * @param employeeId: The employee ID to post the clock data for.
     * @param clockData: The clock data to add.
     *
     * @return The response from the request.
     */
    @POST("v1/time_tracking/employee/{employeeId}/clock_in/data")
    fun postClockInData(@Path("employeeId") employeeId: String,
                        @Body clockData: ClockEntryDataAPI): Call<ClockEntryDataResponse>

    /**
     * @param employeeId: The employee ID to get the summary for.
     *
     * @return The response from the request.
     */
    @GET("v1/time_tracking/employee/{employeeId}/timesheet/summary")
    fun getCurrentTimesheetSummary(@Path("employeeId") employeeId: String): Call<TimesheetSummary>

    /**
     * Gets the timesheet stats for a particular employee.
     *
     * @param employeeId: The employee ID to get the stats for.
     * @param days: The number of days worth of data to get.
     *
     * @return The response from the request.
     */
    @GET("v1/time_tracking/employee/{employeeId}/timesheet_list")
    fun getTimesheetList(@Path("employeeId") employeeId: String,
                         @Query(value = "days") days: Int = 365): Call<MutableList<TimesheetStats>>

    /**
     * @param groupId: The group id.
     *
     * @return The response from the request.
     */
    @GET("v1/time_tracking/timesheets/group_with_persons/{groupId}")
    fun getTimesheetsByGroup(
            @Path("groupId") groupId: String? = null
    ): Call<TimesheetGroup>

    /**
     * Posts a clock in for the employee.
     *
     * @param employeeId: The employee id to clock in.
     *
     * @return The response from the request.
     */
    @POST("v1/time_tracking/clock_in/{employeeId}")
    fun postClockIn(@Path("employeeId") employeeId: String): Call<LocationDate>

    /**
     * The postClockIn overloads share one endpoint and differ only in the body type. Retrofit
     * serializes the body from the declared parameter type, so the JSON shape depends on which
     * overload is called. The overload with no parameters sends a POST with no body content.
     */
    @POST("v1/time_tracking/clock_in/{employeeId}")
    fun postClockIn(@Path("employeeId") employeeId: String,
                    @Body clockData: ClockEntryDataAPI): Call<LocationDate>

    /**
     * Same clock-in endpoint, sending the location wrapper instead of ClockEntryDataAPI.
     */
    @POST("v1/time_tracking/clock_in/{employeeId}")
    fun postClockIn(@Path("employeeId") employeeId: String,
                    @Body clockInLocation: ClockInEntryLocationWrapper): Call<LocationDate>

    /**
     * Posts a clock out for the employee.
     *
     * @param employeeId: The employee id to clock out.
     *
     * @return The response from the request.
     */
    @POST("v1/time_tracking/clock_out/{employeeId}")
    fun postClockOut(@Path("employeeId") employeeId: String): Call<LocationDate>

    /**
     * Clock-out counterpart of the location overload above. The overload with only employeeId
     * sends no body content.
     */
    @POST("v1/time_tracking/clock_out/{employeeId}")
    fun postClockOut(@Path("employeeId") employeeId: String,
                    @Body clockOutLocation: ClockOutEntryLocationWrapper): Call<LocationDate>

    /**
     * @param employeeId: The employeeId.
     *
     * @return The response from the request.
     */
    @GET("v1/time_tracking/employee/{employeeId}/projects/options")
    fun getProjectSelectionOptions(@Path("employeeId") employeeId: String): Call<ProjectOptions>

    /**
     * @return The response from the request.
     */
    @GET("v1/time_tracking/employee/{employeeId}/daily_entries/{dailyDetailId}")
    fun getDailyDetail(@Path("employeeId") employeeId: String,
                       @Path("dailyDetailId") dailyDetailId: String = ""): Call<DailyDetail>

    /**
     * Save a new entry.
     *
     * @return The response from the request.
     */
    @POST("v1/time_tracking/daily_entries")
    fun postTimeTrackingSingleDailyEntry(@Body singleTimeEntryBody: SingleTimeEntriesWrapper): Call<Unit>

    /**
     * Delete time tracking clock entries.
     *
     * @return The response from the request.
     */
    @HTTP(method = "DELETE", path = "v1/time_tracking/clock_entries", hasBody = true)
    fun deleteEntry(@Body deleteEntriesBody: DeleteEntriesWrapper): Call<Unit>

    /**
     * Delete time tracking hour entries.
     *
     * @return The response from the request.
     */
    @HTTP(method = "DELETE", path = "v1/time_tracking/hour_entries", hasBody = true)
    fun deleteHourEntry(@Body deleteEntriesBody: DeleteHourEntriesWrapper): Call<Unit>

    /**
     * Posts several clock entries in one request to "clock_entries" and parses the reply as a list
     * of ClockEntryResponse. Hour entries use a separate endpoint with their own wrapper and
     * response type.
     */
    @POST("v1/time_tracking/clock_entries")
    fun postTimeTrackingMultiDailyEntry(@Body multiTimeEntryBody: MultiTimeEntriesWrapper): Call<MutableList<ClockEntryResponse>>

    /**
     * Save a new entry.
     *
     * @return The response from the request.
     */
    @POST("v1/time_tracking/hour_entries")
    fun postTimeTrackingMultiHourEntry(@Body multiHourEntryBody: MultiHourEntriesWrapper): Call<MutableList<HourEntryResponse>>

    /**
     * Approve timesheets.
     *
     * @return The response from the request.
     */
    @HTTP(method = "POST", path = "v1/time_tracking/timesheets/approve", hasBody = true)
    fun approveTimesheets(@Body approvalBody: TimesheetsApprovalBody): Call<Unit>

    /**
     * Clock out and approve a single timesheet.
     */
    @POST("v1/time_tracking/timesheets/clock_out_and_approve")
    fun postClockOutAndApprove(@Body clockOutBody: ClockOutAndApproveBody): Call<Unit>

    /**
     * Endpoint for getting a daily detail's history to be used on the timesheet change history
     */
    @GET("v1/time_tracking/employee/{employeeId}/change_history/{date}")
    fun getDailyDetailHistory(@Path("employeeId") employeeId: String, @Path("date") date: String): Call<DailyDetailHistory>

    /**
     * Clock out with data included by the system clock.
     */
    @HTTP(method = "POST", path = "v1/time_tracking/employee/{employeeId}/clock_out/datetime", hasBody = true)
    fun postClockOutWithDateTime(@Path("employeeId") employeeId: String,
                                @Body formattedLocationDate: APIFormattedLocationDate): Call<PostClockOutWithDateResponse>

    /**
     * Endpoint for getting a daily detail's history to be used on the timesheet change history as a suspend basis.
     */
    @GET("v1/time_tracking/employee/{employeeId}/change_history/{date}")
    suspend fun getDailyDetailHistorySuspend(@Path("employeeId") employeeId: String, @Path("date") date: String): DailyDetailHistory
}
