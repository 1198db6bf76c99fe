/*
 * Builds device registration parameters from the caller's values, the stored refresh token and the
 * environment's application key.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.api.AuthParamsMap
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.stores.AuthenticationStore

class RegisterDeviceBody(
    name: String,
    pushToken: String,
    notification_route_id: String,
    app_version: String,
    features: List<DeviceFeatures>
) :
    AuthParamsMap() {
    init {
        // Values are read once at construction, the refresh token is null when no auth info is
        // stored, and features are sent as their list of keys.
        setup(
            "refresh_token" to AuthenticationStore.getAuthInfo()?.refreshToken,
            "applicationKey" to ServiceFactory.environment.getApplicationKey(),
            "name" to name,
            "token" to pushToken,
            "notification_route_id" to notification_route_id,
            "app_version" to app_version,
            "features" to features.map { it.key }
        )
    }
}
