/*
 * Maps each authentication parameter to the exact key string sent in auth requests, used as in
 * Pair(AuthParamKey.ClientId.apiKey, value) to build form fields.
 */
package com.syrero.bamboodata.api

enum class AuthParamKey(public val apiKey: String) {
    Assertion("assertion"),
    ClientId("client_id"),
    ClientSecret("client_secret"),
    SsoCode("code"),
    Domain("domain"),
    GrantType("grant_type"),
    MfaCode("mfaCode"),
    MfaChannel("mfaChannel"),
    Password("password"),
    PushToken("push_token"),
    RedirectUri("redirect_uri"),
    RefreshToken("refresh_token"),
    Scope("scope"),
    Username("username"),
    Phone("phone"),
    CountryId("countryId")
}
