/*
 * Holds the user id and token sent by INITIALIZE_USER messages.
 */
package com.syrero.bamboodata.api.embeddedWeb

data class InitPayload(
    val userId: String,
    val authenticationToken: String
) : WebPayload
