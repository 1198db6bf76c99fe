/*
 * Two Retrofit methods hit the same calendar endpoint with identical query parameters. One returns
 * a Call for callback or blocking use, and the other suspends and returns the body directly.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.calendar.CalendarResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarService {

    @GET("v1/employees/calendar_events_with_persons")
    fun getCalendar(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("filterType") filter: String
    ): Call<CalendarResponse>

    @GET("v1/employees/calendar_events_with_persons")
    suspend fun getCalendarItems(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("filterType") filter: String
    ): CalendarResponse

}
