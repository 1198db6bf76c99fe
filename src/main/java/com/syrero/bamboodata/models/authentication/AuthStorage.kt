/*
 * Bundles local and remote authentication details with the login type; each of the three may be
 * null.
 */
package com.syrero.bamboodata.models.authentication

import com.syrero.bamboodata.api.models.OAuthRequestType

data class AuthStorage(
	val localAuth: LocalAuthInfo?,
	val remoteAuth: RemoteAuthInfo?,
	val loginType: OAuthRequestType?
)
