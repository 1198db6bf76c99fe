/*
 * Wraps a nullable tag list, and totalTagCount counts a null list as zero tags.
 */
package com.syrero.bamboodata.models.employeeCommunity.tags

data class ECPostTags(
    val tags: List<ECTag>?
) {
    val totalTagCount: Int
        get() = tags?.size ?: 0
}
