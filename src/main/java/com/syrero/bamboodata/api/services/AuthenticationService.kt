/*
 * Retrofit endpoints for device registration, authorization checks, logout and password change;
 * only changePassword suspends, the rest return Calls.
 */
package com.syrero.bamboodata.api.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthenticationService {

    @POST("v1_2/registerDevice")
    fun registerDevice(
        @Body body: RegisterDeviceBody
    ): Call<Boolean>

    /**
     * Call<Unit> has no body, so the HTTP status alone carries the result.
     */
    @GET("v1/authorization/authorized")
    fun getIsAuthorized(): Call<Unit>

    @POST("v1_1/authorization/logout")
    fun logout(
    ): Call<String>

    @POST("v1/authentication/change_password")
    suspend fun changePassword(
        @Body requestBody: ChangePasswordBody
    ): ChangePasswordResponse
}
