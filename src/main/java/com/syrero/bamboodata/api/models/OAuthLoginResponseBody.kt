package com.syrero.bamboodata.api.models

import com.google.gson.annotations.SerializedName

/**
 * Used during JSON conversion
 *
 * @param accessToken the access token
 * @param expirationSeconds expiration time in seconds for the access token
 * @param refreshToken the refresh token
 * @param companyDomain the company domain
 */
class OAuthLoginResponseBody(@SerializedName("access_token")
                             var accessToken: String?,
                             @SerializedName("expires_in")
                             var expirationSeconds: Double?,
                             @SerializedName("refresh_token")
                             var refreshToken: String?,
                             var companyDomain: String? = null)
