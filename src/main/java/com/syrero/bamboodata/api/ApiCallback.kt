package com.syrero.bamboodata.api

import app.analytics2.NetworkClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a Retrofit callback. Non-2xx responses and transport errors both reach onError;
 * onSuccessWithCode also gets the HTTP status.
 */
class ApiCallback<T> constructor(
    private val onSuccess: (result: T) -> Unit = {},
    private val onError: (e: ApiException) -> Unit = {},
    private val onSuccessWithCode: (result: T?, statusCode: Int) -> Unit = { _, _ -> }
) : Callback<T> {
    companion object {
        /**
         * Negative codes cannot clash with real HTTP statuses. ERROR means the request failed
         * while the device had a connection.
         */
        const val ERROR = -1
        const val NETWORK_ERROR = -2
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            val result = response.body()

            if (result != null) {
                onSuccess(result)
                onSuccessWithCode(result, response.code())
            } else if (response.code() == 204) {
                // A 204 response has no body. Deliver null if the callback's type allows it,
                // otherwise fall back to Unit, and report a failure if neither fits.
                try {
                    // If success rejects null it throws, and the Unit attempt below runs instead.
                    onSuccess(null as T)
                } catch (e: NullPointerException) {
                    // If the function passed in is a Unit function, just do the success.
                    try {
                        onSuccess(Unit as T)
                    } catch (e: ClassCastException) {
                        onError(
                            ApiException(
                                "Type needs to be Unit or nullable to handle a null response.",
                                response.code(),
                                response.errorBody(),
                                response.headers()
                            )
                        )
                        return
                    }
                }
                onSuccessWithCode(null, response.code())
            } else {
                // A non-204 success with no body counts as a failure, not as onSuccess(null).
                onError(
                    ApiException(
                        "Body returned null",
                        response.code(),
                        response.errorBody(),
                        response.headers()
                    )
                )
            }
        } else {
            onError(
                ApiException(
                    response.message() ?: "Unknown",
                    response.code(),
                    response.errorBody(),
                    response.headers()
                )
            )
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        val isNetworkAvailable = NetworkClient.isNetworkAvailable()
        // Connectivity is checked when the failure is reported, not when it happened. For example,
        // a timeout while offline gives -2.
        val code: Int = if (!isNetworkAvailable) NETWORK_ERROR else ERROR
        onError(
            ApiException(
                t.message ?: "Error: unknown error occurred (likely non-http, pre-send or post-response).",
                code, null, null)
        )
    }
}
