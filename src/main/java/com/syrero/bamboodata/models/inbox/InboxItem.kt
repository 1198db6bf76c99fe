/*
 * Contract for inbox entries: a nullable id and a way to attach related persons.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person

interface InboxItem {
    val id: String?
    fun populatePersons(persons: List<Person>)
}
