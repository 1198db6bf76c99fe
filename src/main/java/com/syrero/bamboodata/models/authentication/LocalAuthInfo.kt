/*
 * Holds the current employee's PIN, possibly null, and whether biometrics are in use.
 */
package com.syrero.bamboodata.models.authentication

data class LocalAuthInfo(
	val currentEmployeePin: String?,
	val isUsingBiometric: Boolean
)
