/*
 * Lists the stages of app startup as one sealed hierarchy. Only FailedRemoteAuth carries data: a
 * failure category plus an optional UUID.
 */
package com.syrero.bamboodata.models.startup

import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.ApiException
import java.util.UUID

sealed class StartupState {
    data object NeedsAppUpdate : StartupState()
    data object LoggedOut : StartupState()

    data object PassedRemoteAuth : StartupState()
    data object ProcessingRemoteAuth : StartupState()
    class FailedRemoteAuth(
        val failureType: RemoteAuthFailureType,
        val uuid: UUID? = null,
    ) : StartupState() {
        companion object {
            /**
             * A fresh UUID is always attached, but only Server and Unknown categories are reported
             * to BaseApplication, with the UUID in the message so the report and state share one
             * id; e.g. status 502 is reported, 401 is not.
             */
            fun build(error: ApiException): FailedRemoteAuth {
                val uuid = UUID.randomUUID()
                val failureType = RemoteAuthFailureType.build(error.statusCode)
                if (failureType is RemoteAuthFailureType.Server || failureType is RemoteAuthFailureType.Unknown) {
                    val message = "Failed login: $uuid. ${failureType::class.java.canonicalName}"
                    BaseApplication.getInstance().reportError(Error(message, error))
                }
                return FailedRemoteAuth(failureType, uuid)
            }

            /**
             * Nothing is reported here and the UUID is null.
             */
            fun unknown(): FailedRemoteAuth {
                return FailedRemoteAuth(RemoteAuthFailureType.Unknown(null), null)
            }
        }
    }

    data object PassedLocalAuth : StartupState()
    data object ProcessingLocalAuth : StartupState()
    data object FailedLocalAuth : StartupState()

    data object FixedIds : StartupState()
    data object ProcessingDeeplink : StartupState()

    data object LoggedIn : StartupState()

    data object ErrorInDataRefresh : StartupState()
    data object Ready : StartupState()
    ;
}
