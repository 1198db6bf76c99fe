/*
 * Builds refresh-token grant parameters from the stored refresh token and current push token, read
 * once at construction; either one is omitted when null or blank.
 */
package com.syrero.bamboodata.api

import com.syrero.bamboodata.stores.AuthenticationStore
import app.notifications.PushNotificationManager

class RefreshTokenAuthRequest : AuthParamsMap() {
    init {
        setupForAuthCall(
            GrantType.RefreshToken.toParam(),
            Pair(AuthParamKey.RefreshToken.apiKey, AuthenticationStore.getAuthInfo()?.refreshToken),
            Pair(AuthParamKey.PushToken.apiKey, PushNotificationManager.pushToken)
        )
    }
}
