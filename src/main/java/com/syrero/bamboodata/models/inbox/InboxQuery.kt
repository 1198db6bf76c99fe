/*
 * Builds the query parameters for an inbox request. Scope defaults to Me, sort is always DueDate,
 * and inboxId and inboxName appear only when set, with inboxName taken from the enum name such as
 * TimeOff.
 */
package com.syrero.bamboodata.models.inbox

class InboxQuery(
    inboxFilter: Pair<InboxFilterScope?, String?>? = null,
    private val itemType: InboxItemType? = null,
    itemLimit: String
) {

    private val limit = itemLimit
    private val scope = inboxFilter?.first ?: InboxFilterScope.Me
    private val sortOrder = InboxFilterSortOrder.DueDate
    private val inboxId = inboxFilter?.second ?: ""

    fun toMap(): Map<String, String?> {
        val queryMap = mutableMapOf(
            "type" to "inbox",
            "assigned" to scope.apiString,
            "sort" to sortOrder.apiString,
            "limit" to limit
        )
        // A blank inboxId, including the default empty string, leaves the key out; for example,
        // Pair(null, "42") gives inboxId=42 with assigned taken from Me.
        if (inboxId.isNullOrBlank()) {
            queryMap.remove("inboxId")
        } else {
            queryMap["inboxId"] = inboxId
        }
        itemType?.let { queryMap["inboxName"] = it.name }
        return queryMap.toMap()
    }
}
