/*
 * Three nullable announcement counters, each defaulting to null when omitted.
 */
package com.syrero.bamboodata.models.home

data class EmployeeCommunityHomeData(
    val announcementCount: Int? = null,
    val unreadCount: Int? = null,
    val confirmationRequiredCount: Int? = null,
)
