/*
 * Groups announcements with total and unread counts; the announcement list can be reassigned.
 */
package com.syrero.bamboodata.models.announcements

data class AnnouncementSummaries(
        val totalCount: Int?,
        val unreadCount: Int?,
        var announcements: List<Announcement>?
)
