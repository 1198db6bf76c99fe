/*
 * A name-only ECTag variant; two instances are equal exactly when their names match.
 */
package com.syrero.bamboodata.models.employeeCommunity.tags

data class ImportantTag(
    val name: String,
) : ECTag
