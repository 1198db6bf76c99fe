/*
 * Pairs optional birthday and anniversary strings, either of which may be null.
 */
package com.syrero.bamboodata.models

data class CelebrationInfo (
    val birthday: String?,
    val anniversary: String?
)
