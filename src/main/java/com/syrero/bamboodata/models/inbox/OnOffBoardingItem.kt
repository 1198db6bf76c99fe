/*
 * Base for onboarding and offboarding inbox items holding a title, a due date and two ID
 * references that populatePersons turns into Person objects.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person

import java.util.Calendar

abstract class OnOffBoardingItem(
    override val id: String?,
    val title: String?,
    val dueDate: Calendar?,
    val employeeId: String?,
    val assignedUserId: String?,
    var targetEmployee: Person? = null,
    var assignedUser: Person? = null
) : InboxItem {

    abstract fun isOnBoarding(): Boolean

    override fun populatePersons(persons: List<Person>) {
        // Both fields are reassigned on each call, replacing any earlier result.
        targetEmployee = this.personWithEmployeeId(employeeId, persons)
        assignedUser = this.personWithUserId(assignedUserId, persons)
    }
}
