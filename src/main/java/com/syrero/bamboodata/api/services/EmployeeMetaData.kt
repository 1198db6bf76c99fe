/*
 * Holds optional employee summary details; each property defaults to null, so any subset can be
 * given.
 */
package com.syrero.bamboodata.api.services

class EmployeeMetaData(
    val employeeId: Int? = null,
    val displayFirstName: String? = null,
    val lastName: String? = null,
    val jobTitle: String? = null,
    val location: String? = null,
    val photoUrl: String? = null,
    val pronouns: String? = null,
)
