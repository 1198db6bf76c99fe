/*
 * Wraps one string, which WebMessageGson writes as a bare JSON string.
 */
package com.syrero.bamboodata.api.embeddedWeb

data class StringPayload(
    val payload: String
) : WebPayload
