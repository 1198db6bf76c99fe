package com.syrero.bamboodata.models

/**
 * A page of directory employees.
 * @property employees the employees on the currently fetched page.
 * @property pagination: the current pagination object on the currently fetched page.
 */
data class PaginatedDirectory(
    val employees: List<Employee>,
    val pagination: Pagination
)
