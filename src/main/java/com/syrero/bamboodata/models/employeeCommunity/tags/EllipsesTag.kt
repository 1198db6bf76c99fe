/*
 * A name-only ECTag variant that differs from the other name-only tags only by type.
 */
package com.syrero.bamboodata.models.employeeCommunity.tags

data class EllipsesTag(
    val name: String,
) : ECTag
