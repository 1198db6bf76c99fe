/*
 * Response of a password change, holding one nullable email field.
 */
package com.syrero.bamboodata.api.services

data class ChangePasswordResponse (
    val email: String?
)
