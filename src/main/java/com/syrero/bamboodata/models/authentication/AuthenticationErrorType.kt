/*
 * Error codes an authentication response may carry, with @SerializedName binding each JSON string
 * to a constant; Gson leaves the field null for a string not listed here.
 */
package com.syrero.bamboodata.models.authentication

import com.google.gson.annotations.SerializedName

enum class AuthenticationErrorType {
	@SerializedName("error_authenticating") errorAuthenticating,
	@SerializedName("mfa_required") mfaRequired,
	@SerializedName("mfa_not_setup") mfaNotSetup,
	@SerializedName("account_locked") accountLocked,
	@SerializedName("invalid_grant") invalidGrant,
	@SerializedName("invalid_token") invalidToken,
	@SerializedName("internal_error") internalError,
	@SerializedName("invalid_client") invalidClient,
	@SerializedName("onboarding_required") onboardingRequired
}
