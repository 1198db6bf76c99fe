/*
 * Holds several employee IDs; populatePersons rebuilds persons from them.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person

class TimesheetGroupInboxItem : InboxItem {

    override var id: String? = null
        private set

    var subject: String? = null
        private set

    val employeeIds: List<String> = emptyList()

    val persons: MutableList<Person> = mutableListOf()

    override fun populatePersons(persons: List<Person>) {
        // Cleared first so repeated calls don't duplicate entries. IDs with no match are skipped,
        // so the list can be shorter than employeeIds.
        this.persons.clear()
        employeeIds.forEach {
            val person = this.personWithEmployeeId(it, persons)
            if (person != null) {
                this.persons.add(person)
            }
        }
    }
}
