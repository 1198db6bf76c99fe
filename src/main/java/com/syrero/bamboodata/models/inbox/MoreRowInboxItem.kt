/*
 * Inbox entry whose id is its inboxId; it holds a name, count and type and ignores persons.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person

class MoreRowInboxItem(
    val name: String,
    val inboxId: String?,
    val count: String?,
    val type: String?
) : InboxItem {

    override val id: String? = inboxId

    override fun populatePersons(persons: List<Person>) {}
}
