/*
 * One inbox with its label, type, item count and items, all nullable.
 */
package com.syrero.bamboodata.models.inbox

data class Inbox(
    val inboxId: String?,
    val label: String?,
    val type: String?,
    val count: Int?,
    val items: List<InboxItem>?
)
