/*
 * Groups an optional OAuth login response with access-token and refresh-token expiration values.
 */
package com.syrero.bamboodata.models.authentication

import com.syrero.bamboodata.api.models.OAuthLoginResponseBody

data class RemoteAuthInfo(
        val oAuthResponse: OAuthLoginResponseBody?,
        val accessTokenExpiration: Long,
        val refreshTokenExpiration: Long
)
