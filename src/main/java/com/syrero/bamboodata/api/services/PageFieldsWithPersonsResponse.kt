/*
 * Bundles employee pages with optional persons and employee metadata in one response.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.Person

class PageFieldsWithPersonsResponse(
    val pages: List<EmployeePage>,
    val persons: List<Person>?,
    val employeeMetaData: EmployeeMetaData?
)
