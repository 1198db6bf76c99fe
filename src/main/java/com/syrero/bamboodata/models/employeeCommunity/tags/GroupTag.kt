/*
 * A name-only ECTag variant, so data-class equality compares both the name and the type.
 */
package com.syrero.bamboodata.models.employeeCommunity.tags

data class GroupTag(
    val name: String,
) : ECTag
