/*
 * Builds password reset parameters from the environment's auth client id, an optional domain and
 * the username.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.api.AuthParamsMap
import com.syrero.bamboodata.api.ServiceFactory

class ResetPasswordRequestBody(
    username: String,
    domain: String? = null
) : AuthParamsMap() {

    init {
        val params: MutableMap<String, String?> = mutableMapOf(
            "client_id" to ServiceFactory.environment.getAuthClientId(),
        )
        // A null domain leaves the key out instead of sending a null value.
        domain?.let { params["domain"] = it }
        params["username"] = username

        map = params
    }
}
