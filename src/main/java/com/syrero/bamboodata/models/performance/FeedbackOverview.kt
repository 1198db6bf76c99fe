/*
 * Carries a nullable unread count for the feedback part of the performance overview.
 */
package com.syrero.bamboodata.models.performance

data class FeedbackOverview(
        val unreadCount: Int?
)
