/*
 * Holds inbox results; addPersonsToInboxItems gives the shared persons list to each item and skips
 * null inboxes or item lists.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person

data class InboxSummary(
    val total: Int?,
    val inboxes: List<Inbox>?,
    val persons: List<Person> = emptyList()
) {

    fun addPersonsToInboxItems() {
        inboxes?.forEach {
            it.items?.forEach { inboxItem ->
                inboxItem.populatePersons(persons)
            }
        }
    }
}
