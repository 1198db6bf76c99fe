package com.syrero.bamboodata.api.embeddedWeb

import com.syrero.bamboodata.BaseApplication

data class WebMessageIn(
    val type: WebMessageType,
    val payload: String? = null
) {
    companion object {
        /**
         * Method which defensively parses a JSON string.
         *
         * @param json the json string to parse
         * @return [WebMessageIn] if parsing worked, null otherwise
         */
        fun parse(json: String?, isTest: Boolean = false): WebMessageIn? {
            val gson = WebMessageGson.gson()
            val webMessage: WebMessageIn? = try {
                // Gson returns null for null or empty input.
                gson.fromJson(json, WebMessageIn::class.java)
            } catch (exception: Throwable) {
                // Passing isTest skips the error report but still returns null.
                if (!isTest) {
                    BaseApplication.getInstance().reportError(exception)
                }
                null
            }

            // Gson bypasses Kotlin null checks, so a missing or unknown type arrives as null. Such
            // messages are rejected.
            return if (webMessage?.type == null) null else webMessage
        }
    }
}
