/*
 * Adds extension properties to a nullable OAuthRequestType, so callers can pass null without a
 * check.
 */
@file:JvmName("OAuthRequestTypeKt")

package com.syrero.bamboodata.api.models

val OAuthRequestType?.loginType: String
    get() = when (this) {
        OAuthRequestType.Google, OAuthRequestType.GoogleMfa -> "google"
        OAuthRequestType.Microsoft, OAuthRequestType.MicrosoftMfa -> "microsoft"
        OAuthRequestType.SingleSignOn -> "saml"
        OAuthRequestType.UsernamePassword, OAuthRequestType.UsernamePwMfa -> "email"
        else -> ""
    }

val OAuthRequestType?.isMfa: Boolean
    get() = this == OAuthRequestType.GoogleMfa || this == OAuthRequestType.MicrosoftMfa || this == OAuthRequestType.UsernamePwMfa
