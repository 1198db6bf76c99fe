/*
 * Wraps the list of PageInfo entries that getEmployeeDetailsPages parses.
 */
package com.syrero.bamboodata.api.services

data class EmployeePagesResponse(
    val pages: List<PageInfo>,
)
