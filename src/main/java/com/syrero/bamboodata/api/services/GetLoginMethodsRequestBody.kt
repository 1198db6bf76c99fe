/*
 * Builds the login-methods lookup body as a parameter map, which the init block assigns to the
 * inherited map field.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.api.AuthParamsMap
import com.syrero.bamboodata.api.ServiceFactory

class GetLoginMethodsRequestBody(username: String? = null, domain: String? = null): AuthParamsMap() {

    init {
        val params = mutableMapOf("client_id" to ServiceFactory.environment.getAuthClientId())
        // Keys are added only for non-null arguments, so when neither is given only client_id is
        // sent.
        domain?.let { params["domain"] = it }
        username?.let { params["username"] = it }
        map = params
    }
}
