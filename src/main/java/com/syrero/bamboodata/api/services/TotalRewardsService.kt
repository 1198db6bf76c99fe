package com.syrero.bamboodata.api.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * Eligibility comes from the HTTP status alone, since Response<Unit> has no body. The streamed PDF
 * body must be closed by the caller.
 */
interface TotalRewardsService {

    /**
     * Check if an employee is eligible to download total rewards
     */
    @GET("v1/total_rewards/{employeeId}")
    suspend fun getTotalRewardsEligibility(@Path("employeeId") employeeId: String): Response<Unit>

    /**
     * Download an employee's total rewards.
     */
    @Streaming
    @GET("v1/total_rewards/printable/{employeeId}")
    fun getTotalRewardsPdf(@Path("employeeId") employeeId : String): Call<ResponseBody>
}
