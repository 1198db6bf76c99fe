/*
 * Generic approval inbox entry whose fields are read-only from outside except requester, which
 * populatePersons fills from a person list.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person
import java.util.Calendar

class GenericApprovalItem: InboxItem {

    override var id: String? = null
        private set

    var label: String? = null
    private set

    var subject: String? = null
        private set

    var requester: Person? = null

    /**
     * populatePersons matches this user ID against the persons to find the requester.
     */
    var assignedByUserId: String? = null
        private set

    var createdDate: Calendar? = null
        private set

    var userId: String? = null
        private set

    var employeeId: String? = null
        private set

    var employeeName: String? = null
        private set

    override fun populatePersons(persons: List<Person>) {
        requester = personWithUserId(assignedByUserId, persons)
    }

}
