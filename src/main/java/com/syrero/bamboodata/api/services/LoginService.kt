/*
 * Declares the Retrofit calls for sign-in: finding the login methods, resetting a password,
 * setting up SMS multi-factor, and getting app tokens. The password, SSO and multi-factor token
 * requests all post to the same app_token path and differ only in the body type they send.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.api.AuthParamsMap
import com.syrero.bamboodata.api.MfaAuthRequest
import com.syrero.bamboodata.api.PasswordLoginRequest
import com.syrero.bamboodata.api.SsoLoginRequest
import com.syrero.bamboodata.api.models.OAuthLoginResponseBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface LoginService {
    @POST("i.php/authentication/get_login_methods")
    fun getLoginMethods(@Body loginMethodsRequestBody: GetLoginMethodsRequestBody):
            Call<GetLoginMethodsResponse>

    /**
     * Suspend variant of getLoginMethods: returns the parsed response directly and throws on a
     * failing status.
     */
    @POST("i.php/authentication/get_login_methods")
    suspend fun getLoginMethodsSync(@Body loginMethodsRequestBody: GetLoginMethodsRequestBody): GetLoginMethodsResponse

    @POST("i.php/authentication/reset_password")
    fun resetPassword(@Body resetPasswordRequestBody: ResetPasswordRequestBody): Call<ResponseBody>

    @POST("i.php/authentication/app_token")
    fun verifyMultiFactorCode(@Body oauthLoginMfaRequestBody: MfaAuthRequest): Call<OAuthLoginResponseBody>

    /**
     * The POST and PUT on the same SMS path both take a raw AuthParamsMap, so the caller supplies
     * every parameter.
     */
    @POST("i.php/multi_factor_authentication/sms")
    fun requestSms(
            @Body bodyMap: AuthParamsMap
    ): Call<ResponseBody>

    @PUT("i.php/multi_factor_authentication/sms")
    fun setSms(
            @Body bodyMap: AuthParamsMap
    ): Call<ResponseBody>


    @POST("i.php/authentication/app_token")
    fun ssoTokenRequest(@Body ssoLoginRequestBody: SsoLoginRequest): Call<OAuthLoginResponseBody>

    @POST("i.php/authentication/app_token")
    fun usernamePasswordLogin(@Body passwordLoginRequestBody: PasswordLoginRequest): Call<OAuthLoginResponseBody>
}
