/*
 * Time-off request inbox item; populatePersons resolves its Person by employee ID first and falls
 * back to user ID.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.timeOff.TimeOffAmount
import com.syrero.bamboodata.models.timeOff.TimeOffType

import java.util.Calendar

class TimeOffInboxItem : InboxItem {

    override var id: String? = null
        private set

    var start: Calendar? = null
        private set

    var end: Calendar? = null
        private set

    var type: TimeOffType? = null

    var note: String? = null
        private set

    var employeeId: String? = null
        private set

    var userId: String? = null
        private set

    var amount: TimeOffAmount? = null
        private set

    var person: Person? = null

    override fun populatePersons(persons: List<Person>) {
        person = null
        person = this.personWithEmployeeId(employeeId, persons)
        // An employee-ID match wins. Only when that lookup yields null is the user ID tried, and
        // its result, possibly null, is final.
        if(person != null) return

        person = this.personWithUserId(userId, persons)
    }
}
