/*
 * Holds a person's direct reports as separate lists of employee ids and user ids. size counts both
 * lists and treats a missing list as empty.
 */
package com.syrero.bamboodata.models.fields.lists

data class DirectReportsContent(
    val totalCount: Int?,
    val employeeIds: List<Int>?,
    val userIds: List<Int>?,
) {
    val size: Int
        get() = (employeeIds?.size ?: 0) + (userIds?.size ?: 0)

    /**
     * A match on either the employee id or the user id is enough.
     */
    fun hasPerson(employeeId: Int?, userId: Int?): Boolean {
        return employeeIds?.any { it == employeeId } == true || userIds?.any { it == userId } == true
    }
}
