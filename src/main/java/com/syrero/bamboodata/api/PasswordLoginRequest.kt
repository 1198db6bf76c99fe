/*
 * Builds the auth parameters for a password sign-in by passing the password grant type, username,
 * password and nullable domain to setupForAuthCall.
 */
package com.syrero.bamboodata.api

class PasswordLoginRequest(username: String, password: String, domain: String?) : AuthParamsMap() {
    init {
        setupForAuthCall(
            GrantType.Password.toParam(),
            AuthParamKey.Username.apiKey to username,
            AuthParamKey.Password.apiKey to password,
            AuthParamKey.Domain.apiKey to domain
        )
    }
}
