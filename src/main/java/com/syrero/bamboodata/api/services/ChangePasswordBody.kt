/*
 * Builds a password-change body by handing the three constructor values to the inherited
 * setupForAuthCall while the object is constructed.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.api.AuthParamsMap

class ChangePasswordBody(
    password: String,
    ticketId: String,
    secret: String
) : AuthParamsMap() {

    init {
        setupForAuthCall(
            "password" to password,
            "ticketId" to ticketId,
            "secret" to secret
        )
    }
}
