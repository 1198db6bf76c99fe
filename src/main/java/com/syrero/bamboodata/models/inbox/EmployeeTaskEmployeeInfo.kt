/*
 * Holds an employee's job details for a task; populatePerson attaches the Person whose employeeId
 * matches, leaving null otherwise.
 */
package com.syrero.bamboodata.models.inbox

import com.syrero.bamboodata.models.Person
import java.util.Date

data class EmployeeTaskEmployeeInfo(
    val id: Int?,
    val jobTitle: String?,
    val hireDate: Date?){

    var employeeInfo: Person? = null

    fun populatePerson(people: List<Person>?) {
        employeeInfo = people?.firstOrNull{ it.employeeId == id}
    }
}
