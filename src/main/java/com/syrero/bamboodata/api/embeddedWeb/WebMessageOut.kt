/*
 * Builds outbound messages for the web page and serializes each to JSON when it is constructed.
 * create maps a type and its string arguments to a payload, returning null for missing values or
 * for types not sent outward, and EmbeddedJSInterface then sends nothing.
 */
package com.syrero.bamboodata.api.embeddedWeb

data class WebMessageOut(
    val type: WebMessageType,
    val payload: WebPayload? = null
) {
    companion object {
        /**
         * Create the message out to the web experience.
         */
        fun create(type: WebMessageType, vararg payload: String?): WebMessageOut? {
            return when (type) {
                WebMessageType.INITIALIZE_USER -> {
                    val userId = payload.getOrNull(0)
                    val auth = payload.getOrNull(1)

                    // Either value missing or empty returns null; for example,
                    // create(INITIALIZE_USER, "u1") has no token.
                    if (userId.isNullOrEmpty() || auth.isNullOrEmpty()) {
                        return null
                    }

                    WebMessageOut(type, InitPayload(userId, auth))
                }
                WebMessageType.REQUEST_CLOSE -> {
                    WebMessageOut(type, null)
                }
                WebMessageType.SAVE_ACCESS_TOKEN -> {
                    val token = payload.getOrNull(0).takeUnless { it.isNullOrEmpty() } ?: return null
                    WebMessageOut(type, StringPayload(token))
                }
                else -> {null}
            }
        }
    }

    @Transient
    val json: String = WebMessageGson.gson().toJson(this)
}
