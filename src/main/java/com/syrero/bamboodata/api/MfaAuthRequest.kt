/*
 * Builds the form parameters for an MFA grant: the code, assertion token and channel string, plus
 * domain and username only when they are non-blank, together with the client credentials and scope
 * that setupForAuthCall adds.
 */
package com.syrero.bamboodata.api

import com.syrero.bamboodata.models.authentication.MfaChannelType

class MfaAuthRequest(
    mfaCode: String,
    assertionToken: String,
    mfaChannelType: MfaChannelType,
    username: String?,
    domain: String?
) : AuthParamsMap() {
    init {
        setupForAuthCall(
            GrantType.Mfa.toParam(),
            Pair(AuthParamKey.MfaCode.apiKey, mfaCode),
            Pair(AuthParamKey.Assertion.apiKey, assertionToken),
            Pair(AuthParamKey.MfaChannel.apiKey, mfaChannelType.apiString),
            // Empty values are filtered out by setupForAuthCall.
            Pair(AuthParamKey.Domain.apiKey, domain),
            Pair(AuthParamKey.Username.apiKey, username)
        )
    }
}
