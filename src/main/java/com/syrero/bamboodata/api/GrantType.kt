/*
 * Names each supported grant type, and toParam yields the grant_type pair ready for
 * setupForAuthCall.
 */
package com.syrero.bamboodata.api

enum class GrantType(private val value: String) {
    Sso("authorization_code"),
    Mfa("mfa"),
    Password("password"),
    RefreshToken("refresh_token");

    public fun toParam(): Pair<String, String> {
        return Pair(AuthParamKey.GrantType.apiKey, this.value)
    }
}
