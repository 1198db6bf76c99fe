/*
 * Pairs the login method used with an authentication error that defaults to null.
 */
package com.syrero.bamboodata.api.models

import com.syrero.bamboodata.models.authentication.AuthenticationError

data class ParsedOAuthResponse(val requestType: OAuthRequestType, val authError: AuthenticationError? = null)
