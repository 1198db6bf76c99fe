/*
 * Inbox item for a signature request whose fields can only be set inside the class;
 * populatePersons links the requester's Person by employee ID.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person

import java.util.Calendar

class SignatureInboxItem : InboxItem {

    override var id: String? = null
        private set

    var createdDate: Calendar? = null
        private set

    var esignatureInstanceId: String? = null
        private set

    var fileName: String? = null
        private set

    /**
     * Read only by populatePersons; no getter is exposed.
     */
    private var requesterEmployeeId: String? = null

    var person: Person? = null

    override fun populatePersons(persons: List<Person>) {
        person = this.personWithEmployeeId(requesterEmployeeId, persons)
    }

}
