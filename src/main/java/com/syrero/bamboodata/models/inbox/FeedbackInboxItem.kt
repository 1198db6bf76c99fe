/*
 * Feedback inbox entry whose target employee is resolved by employee ID from a person list.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person
import java.util.Calendar

class FeedbackInboxItem: InboxItem {

    override var id: String? = null
        private set

    var dueDate: Calendar? = null
        private set

    var targetEmployeeId: String? = null
        private set

    var targetEmployee: Person? = null

    override fun populatePersons(persons: List<Person>) {
        // Cleared first so that a lookup with no match leaves null, not an earlier person.
        targetEmployee = null
        personWithEmployeeId(targetEmployeeId, persons)?.let {
            targetEmployee = it
        }
    }

}
