package com.syrero.bamboodata.api.models

import e7.c_2

/**
 * Used during JSON conversion
 *
 * @param accessToken the access token
 * @param expirationSeconds expiration time in seconds for the access token
 * @param refreshToken the refresh token
 * @param companyDomain the company domain
 */
class OAuthLoginResponseBody(@c_2("access_token")
                             var accessToken: String?,
                             @c_2("expires_in")
                             var expirationSeconds: Double?,
                             @c_2("refresh_token")
                             var refreshToken: String?,
                             var companyDomain: String? = null)
