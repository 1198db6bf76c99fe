package com.syrero.bamboodata.api

class PasswordLoginRequest(username: String, password: String, domain: String?) : AuthParamsMap() {
    init {
        setupForAuthCall(
            GrantType.Password.toParam(),
            AuthParam.Username.key to username,
            AuthParam.Password.key to password,
            AuthParam.Domain.key to domain
        )
    }
}
