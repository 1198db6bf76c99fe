/*
 * Builds the auth parameters for an SSO sign-in by passing the SSO grant type, code, redirect URI
 * and the nullable domain and username to setupForAuthCall.
 */
package com.syrero.bamboodata.api

class SsoLoginRequest(
    code: String, redirectUri: String, username: String?, domain: String?
) : AuthParamsMap() {
    init {
        setupForAuthCall(
            GrantType.Sso.toParam(),
            AuthParamKey.SsoCode.apiKey to code,
            AuthParamKey.RedirectUri.apiKey to redirectUri,
            AuthParamKey.Domain.apiKey to domain,
            AuthParamKey.Username.apiKey to username
        )
    }
}
