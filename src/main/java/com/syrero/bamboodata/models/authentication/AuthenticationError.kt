/*
 * Gson model of an authentication error response; the annotations map snake_case JSON keys, while
 * mfaChannels has no annotation, so its key follows Gson's field naming.
 */
package com.syrero.bamboodata.models.authentication

import com.google.gson.annotations.SerializedName

data class AuthenticationError(
	@SerializedName("error") val type: AuthenticationErrorType?,
	@SerializedName("error_description") val description: String?,
	@SerializedName("mfa_token") val assertionToken: String?,
	@SerializedName("redirect_uri") val redirectUri: String?,
	val mfaChannels: List<MfaChannel>?
)
