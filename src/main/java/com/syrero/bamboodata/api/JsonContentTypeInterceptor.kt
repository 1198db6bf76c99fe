/*
 * An OkHttp interceptor that rewrites one exact Content-Type value to plain application/json
 * before sending. The match is a plain string comparison, so any other spelling, such as a
 * lowercase charset, passes through unchanged.
 */
package com.syrero.bamboodata.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class JsonContentTypeInterceptor: Interceptor {
    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        when (request.header("Content-Type")) {
            "application/json; charset=UTF-8" -> {
                // Send JSON requests without the charset parameter.
                val modifiedRequest = request.newBuilder()
                    .header("Content-Type", "application/json")
                    .build()
                return chain.proceed(modifiedRequest)
            }
            else -> {
                // Requests with no Content-Type header also land here untouched.
                return chain.proceed(request)
            }
        }
    }
}
