/*
 * Carries an optional status and note; either field may be null.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.timeOff.Status

data class ChangeTimeOffBody(
    val status: Status?,
    val note: String?,
)
