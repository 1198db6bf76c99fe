package com.syrero.bamboodata.models.authentication

import e7.c_2

data class AuthenticationError(
	@c_2("error") val type: AuthenticationErrorType?,
	@c_2("error_description") val description: String?,
	@c_2("mfa_token") val assertionToken: String?,
	@c_2("redirect_uri") val redirectUri: String?,
	val mfaChannels: List<MfaChannel>?
)
