/*
 * A field for choosing an employee that keeps a Person next to the selected option. At
 * construction, a placeholder Person is built from the option's id, parsed as an integer, and its
 * label; populatePersons later replaces it with a matching Person.
 */
package com.syrero.bamboodata.models.fields.lists

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.fields.FieldType

class EmployeeField(selected: SelectableFieldOption?) : ListItemField(selected, FieldType.Employee) {
    var employee: Person? = null
        private set

    init {
        val id = selected?.id
        employee =
            if (selected != null && !id.isNullOrEmpty()) Person(id.toIntOrNull(), displayFirstName = selected.label) else null
    }

    override fun populatePersons(persons: List<Person>) {
        // Compares the employee id as text with the option id; when there is no match, employee
        // becomes null.
        employee = persons.find { it.employeeId?.toString() == selected?.id }
    }

    fun updateEmployee(newEmployee: Person?) {
        // Passing the current employee again clears both the employee and the selection, so the
        // call works as a toggle.
        if (employee == newEmployee) {
            employee = null
            selected = null
        } else {
            employee = newEmployee
            selected = SelectableFieldOption(employee?.displayName, employee?.employeeId?.toString())
        }
    }
}
