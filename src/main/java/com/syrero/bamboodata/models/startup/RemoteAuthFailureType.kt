/*
 * Converts the HTTP status code of a failed remote login into a failure category that startup code
 * can switch on, with a network check deciding the fallback.
 */
package com.syrero.bamboodata.models.startup

import java.net.HttpURLConnection
import app.analytics2.NetworkClient

sealed class RemoteAuthFailureType {
    data object Reachability : RemoteAuthFailureType()
    data object QrCodeFailed : RemoteAuthFailureType()
    data class Server(val responseCode: Int) : RemoteAuthFailureType()
    data object LockedOut : RemoteAuthFailureType()
    data object RefreshTokenMissingOrExpired : RemoteAuthFailureType()
    data object EnvironmentMismatch : RemoteAuthFailureType()
    data object MobileAppDisabled : RemoteAuthFailureType()
    data class Unknown(
        val responseCode: Int?,
    ) : RemoteAuthFailureType()

    companion object {
        /**
         * Branches are tried in order, so 401 always gives LockedOut and 503 gives Server(503);
         * any other code, such as 404, gives Unknown(404) if NetworkClient.isNetworkAvailable()
         * returns true, otherwise Reachability.
         */
        fun build(responseCode: Int): RemoteAuthFailureType {
            return when {
                responseCode == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    LockedOut
                }

                responseCode in 500..599 -> {
                    Server(responseCode)
                }

                NetworkClient.isNetworkAvailable() -> {
                    Unknown(responseCode)
                }

                else -> {
                    Reachability
                }
            }
        }
    }
}
