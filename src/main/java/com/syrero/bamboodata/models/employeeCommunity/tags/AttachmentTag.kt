/*
 * An ECTag variant carrying a name plus an integer icon id.
 */
package com.syrero.bamboodata.models.employeeCommunity.tags

data class AttachmentTag(
    val name: String,
    val iconResId: Int,
) : ECTag
