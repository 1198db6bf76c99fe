/*
 * Declares Retrofit calls to one token endpoint, selected by the request query value: a
 * refresh-token POST and a user-info POST.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.api.RefreshTokenAuthRequest
import com.syrero.bamboodata.api.models.OAuthLoginResponseBody
import com.syrero.bamboodata.api.models.UserInfoResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OAuthService {
    /**
     * Omitting the body argument sends a default-constructed RefreshTokenAuthRequest.
     */
    @POST("token.php?request=token")
    fun refreshToken(@Body body: RefreshTokenAuthRequest = RefreshTokenAuthRequest()): Call<OAuthLoginResponseBody>

    @POST("token.php?request=userInfo")
    fun getUserInfo(): Call<UserInfoResponseBody>

    companion object {
        const val scope = "openid private.mobile offline_access employee_id user_id"
    }
}
