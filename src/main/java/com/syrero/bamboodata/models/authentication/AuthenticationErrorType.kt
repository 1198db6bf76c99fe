package com.syrero.bamboodata.models.authentication

import e7.c_2

/**
 * Each constant is paired with a snake_case string in its annotation; keep the string when
 * renaming a constant.
 */
enum class AuthenticationErrorType {
	@c_2("error_authenticating") errorAuthenticating,
	@c_2("mfa_required") mfaRequired,
	@c_2("mfa_not_setup") mfaNotSetup,
	@c_2("account_locked") accountLocked,
	@c_2("invalid_grant") invalidGrant,
	@c_2("invalid_token") invalidToken,
	@c_2("internal_error") internalError,
	@c_2("invalid_client") invalidClient,
	@c_2("onboarding_required") onboardingRequired
}
