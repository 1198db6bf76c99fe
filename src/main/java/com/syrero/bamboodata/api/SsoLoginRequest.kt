package com.syrero.bamboodata.api

class SsoLoginRequest(
    code: String, redirectUri: String, username: String?, domain: String?
) : AuthParamsMap() {
    init {
        setupForAuthCall(
            GrantType.Sso.toParam(),
            AuthParam.SsoCode.key to code,
            AuthParam.RedirectUri.key to redirectUri,
            AuthParam.Domain.key to domain,
            AuthParam.Username.key to username
        )
    }
}
