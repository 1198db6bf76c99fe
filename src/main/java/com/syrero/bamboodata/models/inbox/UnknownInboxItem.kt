/*
 * Fallback inbox item holding a json string; it has no persons, so populatePersons does nothing.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person

class UnknownInboxItem(val json: String?) : InboxItem {

    override var id: String? = null
        private set

    override fun populatePersons(persons: List<Person>) {}
}
